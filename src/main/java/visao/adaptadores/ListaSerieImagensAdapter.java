package visao.adaptadores;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import modelo.campos.CelulaItemSerieImagem;

import ufsc.labtelemed.resultados.R;

/**
 * Classe de adaptação de uma array de CelulaItemSerieImagens para um ListView
 * personalizado.
 */
public class ListaSerieImagensAdapter extends ArrayAdapter<CelulaItemSerieImagem> {

	/**
	 * Same array passed to the base adapter; it is fixed-size, so the adapter's add and remove
	 * throw UnsupportedOperationException.
	 */
	CelulaItemSerieImagem[] dados;
	Context context;
	int layoutID;

	/**
	 * Construtor da classe.
	 * 
	 * @param context
	 * @param resource
	 * @param celula
	 */
	public ListaSerieImagensAdapter(
			Context context, 
			int resource,
			CelulaItemSerieImagem[] celula) {
		super(context, resource, celula);

		// Inicializa os dados
		this.dados = celula;
		this.context = context;

		// Inicializa o ID
		this.layoutID = resource;

	}

	/**
	 * Método de retorno da View personalizada
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View linha = convertView;
		CelulaItem_Holder holder = null;

		if (linha == null) {

			// Infla a view da célula.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			linha = inf.inflate(layoutID, parent, false);

			// Define o holder e seta a tag.
			holder = new CelulaItem_Holder();
			holder.dado = (TextView) linha.findViewById(R.id.celula_serie_imagem_texto);
			linha.setTag(holder);

		} else {
			holder = (CelulaItem_Holder) linha.getTag();
		}

		// Define o TextView da célula e preenche o valor desta célula.
		final CelulaItemSerieImagem item = dados[position];
		holder.dado.setText(item.getTexto());

		// Looked up on every call, even on recycled rows, because the holder does not keep it from
		// inflation.
		holder.fundo = (RelativeLayout) linha.findViewById(R.id.layout_item_serie_imagem);
		// Both branches set colours so a recycled row does not keep the highlight of its previous
		// item; only the background differs, the text is black either way.
		if (item.isFlag()) {
			holder.fundo.setBackgroundColor(Color.LTGRAY);
			holder.dado.setTextColor(Color.BLACK);

		} else {
			holder.fundo.setBackgroundColor(Color.TRANSPARENT);
			holder.dado.setTextColor(Color.BLACK);
		}

		return linha;
	}

	/**
	 * Definição do ConteudoHolder.
	 * 
	 */
	private class CelulaItem_Holder {
		TextView dado;
		RelativeLayout fundo;

	}

}
