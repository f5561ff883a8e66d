/*
 * Shows each Celula as one list row: the cell's sentence is one styled string, with its title part
 * in bold blue and the rest in black. Flagged cells get a translucent white background. Rows are
 * reused through a holder kept in the view's tag, so each getView call only restyles a row.
 */
package visao.adaptadores;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import modelo.campos.Celula;

import ufsc.labtelemed.resultados.R;

/**
 * Classe de definição de um view personalizado a ser utilizado em um objeto
 * ListView
 * 
 * 
 */
public class LayoutAdapter extends ArrayAdapter<Celula> {

	Context context;
	int layoutId;
	ArrayList<Celula> dados = null;

	/**
	 * Construtor da classe.
	 * 
	 * @param ctx
	 * @param resource
	 * @param celulas
	 */
	public LayoutAdapter(Context ctx, int resource, ArrayList<Celula> celulas) {
		super(ctx, resource, celulas);
		layoutId = resource;
		context = ctx;
		// Kept as the same list given to super, so positions here match the adapter's count.
		dados = celulas;
	}

	/**
	 * Método de retorno da View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View linha = convertView;
		CelulaHolder holder = null;

		if (linha == null) {
			// The context must be an Activity, or this cast throws.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			linha = inf.inflate(layoutId, parent, false);
			holder = new CelulaHolder();
			holder.titulo_corpo = (TextView) linha
					.findViewById(R.id.titulo_corpo_celula);
			holder.layout = (LinearLayout) linha.findViewById(R.id.layout);
			linha.setTag(holder);
		}

		else {
			holder = (CelulaHolder) linha.getTag();
		}

		final Celula celula = dados.get(position);
		// The spans assume the sentence starts with the title, and the title is no longer than the
		// sentence. For example, title "Exame: " (7 chars) in "Exame: raio X" (13 chars) makes 0–7
		// bold blue and 7–13 black.
		SpannableString ss = new SpannableString(celula.getSentenca());
		ss.setSpan(new ForegroundColorSpan(Color.rgb(18, 80, 142)), 0,
				celula.getTitulo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
				celula.getTitulo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), celula
				.getTitulo().length(), celula.getSentenca().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.titulo_corpo.setText(ss);
		
		
		holder.flag = celula.isFlag();
		// Both branches set the background, because a reused row still has the color from its last
		// cell.
		if (holder.flag)
			holder.layout.setBackgroundColor(Color.argb(114, 255, 255, 255));
		else
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		return linha;
	}

	/**
	 * Definição do Holder.
	 * 
	 * 
	 */
	class CelulaHolder {
		TextView titulo_corpo;
		boolean flag;
		LinearLayout layout;
	}

}
