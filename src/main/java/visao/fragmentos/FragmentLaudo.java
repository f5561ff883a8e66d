/*
 * Shows the laudo cells from the shared model as a list, with the laudo date above it unless the
 * exam is flagged invalid.
 */
package visao.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.fachadas.FachadaModelo;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarFragmentLaudo;

@SuppressWarnings("rawtypes")
public class FragmentLaudo extends FragmentAuxiliar {
	
	private TextView tv;
	
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		View view;
		LayoutAdapter adapter = getAdapter();
		
		// An invalid exam gets the layout without a date, so the date text view is looked up only
		// in this branch.
		if (!AuxiliarFragmentLaudo.retornaFlagExameInvalido())
		{
			String dataLaudo = AuxiliarFragmentLaudo.retornaDataLaudo();
			
			view = LayoutInflater.from(getActivity()).inflate(R.layout.laudo_layout_com_data, null);
			setListAdapter(adapter);
			tv = (TextView)view.findViewById(R.id.textData);
			tv.setVisibility(View.VISIBLE);
			tv.setText (dataLaudo);
		}
		else
		{
			view = LayoutInflater.from(getActivity()).inflate(R.layout.laudo_layout_sem_data,container,false);
			setListAdapter(adapter);
		}
		
		return view;
	}
	
	@SuppressWarnings("unchecked")
	protected ArrayList<Celula> query ()
	{
		FachadaModelo fModelo = FachadaModelo.obterInstancia();
		// The laudo part must already exist in the model; FragmentManager creates it with
		// criarfLaudo while adding its tabs.
		return AuxiliarFragmentLaudo.prepararCelulas(fModelo.getfLaudo().getLaudo());
	}
	
}
