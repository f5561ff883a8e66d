package visao.adaptadores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ufsc.labtelemed.resultados.R;

/**
 * Classe do adaptador para personalização de uma ArrayList de Strings em uma
 * listView
 * 
 * 
 */
public class HistoricoAdapter extends ArrayAdapter<String> {

	/**
	 * Same list instance the base ArrayAdapter holds, so add/remove through the adapter and this
	 * field stay in step.
	 */
	ArrayList<String> dados_historico;
	Context context;
	int layoutID;

	/**
	 * Construtor do adaptador
	 * 
	 * @param context
	 * @param resource
	 * @param celula_historico
	 */
	public HistoricoAdapter(Context context, int resource,
			ArrayList<String> celula_historico) {
		super(context, resource, celula_historico);
		this.dados_historico = celula_historico;
		this.context = context;
		layoutID = resource;

	}

	/**
	 * Método de retorno da View personalizada
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View linha = convertView;
		Historico_Holder holder = null;

		if (linha == null) {
			// Context must be an Activity; any other Context fails this cast on the first inflate.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			// Passing parent with false takes layout params from the list without attaching the
			// row twice.
			linha = inf.inflate(layoutID, parent, false);

			holder = new Historico_Holder();
			// Holder caches the TextView so recycled rows skip findViewById; the tag set here is
			// what the else branch reads back.
			holder.dado = (TextView) linha.findViewById(R.id.textoHistorico);
			linha.setTag(holder);
		} else {
			holder = (Historico_Holder) linha.getTag();
		}

		String hist = dados_historico.get(position);
		holder.dado.setText(hist);

		return linha;

	}

	/**
	 * Classe de holders.
	 * 
	 * 
	 */
	private class Historico_Holder {
		TextView dado;
	}

}
