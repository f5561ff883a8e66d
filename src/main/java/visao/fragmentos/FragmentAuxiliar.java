package visao.fragmentos;

import android.support.v4.app.ListFragment;

import java.util.ArrayList;

import modelo.campos.Celula;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.LayoutAdapter;

/** Base dos fragments de listagem: cada um define as células em query() e as exibe pelo LayoutAdapter. */
public abstract class FragmentAuxiliar extends ListFragment {

	/** Células que o fragment exibe. */
	protected abstract ArrayList<Celula> query();

	/** Adaptador de texto_listview sobre as células de query(). */
	protected LayoutAdapter getAdapter() {
		return new LayoutAdapter(getActivity(), R.layout.texto_listview, query());
	}
}
