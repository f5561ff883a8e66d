/*
 * Shows the patient cells from the shared model in the list of the standard layout.
 */
package visao.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.fachadas.FachadaModelo;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarFragmentPaciente;

public class FragmentPaciente extends FragmentAuxiliar{

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_padrao, null);
		
		ListView lv = (ListView)v.findViewById (android.R.id.list);
		LayoutAdapter adapter = getAdapter();
		// The adapter is set on the list view found in the inflated layout rather than through
		// setListAdapter.
		lv.setAdapter (adapter);

		return v;
	}
	
	@SuppressWarnings("unchecked")
	protected ArrayList<Celula> query()
	{
		FachadaModelo fModelo = FachadaModelo.obterInstancia();
		// Reads the patient part that the tab activity creates in onPostCreate.
		return AuxiliarFragmentPaciente.prepararCelulas(fModelo.getfPaciente().getPaciente());
	}
	
}
