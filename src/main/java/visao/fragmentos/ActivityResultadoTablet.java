/*
 * Shows the report and patient data as lists inside a fragment, choosing the layout by
 * orientation. In portrait a single list holds the patient cells followed by the report cells. In
 * landscape they go into two separate lists. A date label is filled from the report when one
 * exists. On a configuration change the fragment is detached and attached again, so the view is
 * built anew for the new orientation.
 */
package visao.fragmentos;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.fachadas.FachadaModelo;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarFragmentLaudo;
import visao.fragmentos.auxiliar.AuxiliarFragmentPaciente;

public class ActivityResultadoTablet extends Fragment {
	private ListView _resultado;
	private ListView _paciente;
	private FachadaModelo _fModelo;
	private TextView _dataHora;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Must be set before montarListagem, because each query reads the report and patient
		// through this facade.
		_fModelo = FachadaModelo.obterInstancia();

		return montarListagem();
	}

	/**
	 * The layout is inflated with no parent; the views looked up depend on orientation, so each
	 * layout variant must contain the ids used in its branch.
	 */
	private View montarListagem() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_resultado_tablet, null);
		_dataHora = (TextView) view.findViewById(R.id.texto_data_hora);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			_resultado = (ListView) view
					.findViewById(R.id.lista_resultado_e_paciente_tablet);
			LayoutAdapter adapter = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryPortrait());
			_resultado.setAdapter(adapter);
		} else {
			_resultado = (ListView) view.findViewById(R.id.lista_resultado_tablet);
			LayoutAdapter adapterLaudo = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryLaudo());
			_resultado.setAdapter(adapterLaudo);

			_paciente = (ListView) view.findViewById(R.id.lista_paciente_tablet);
			LayoutAdapter adapterPaciente = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryPaciente());
			_paciente.setAdapter(adapterPaciente);
		}
		defineHora();

		return view;
	}

	/**
	 * With no report date the label keeps the visibility the layout gives it; it is only shown
	 * when there is text to put in it.
	 */
	public void defineHora() {
		String dataLaudo = AuxiliarFragmentLaudo.retornaDataLaudo();
		if (dataLaudo != null) {
			_dataHora.setVisibility(View.VISIBLE);
			_dataHora.setText(dataLaudo);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Builds the view again in the fragment's place, with the new orientation's layout.
		getFragmentManager().beginTransaction().detach(this).attach(this).commit();
	}

	/**
	 * The report cells are appended to the patient list returned by prepararCelulas, so patient
	 * rows come first.
	 */
	private ArrayList<Celula> queryPortrait() {
		ArrayList<Celula> celLau = AuxiliarFragmentLaudo
				.prepararCelulas(_fModelo.getfLaudo().getLaudo());
		ArrayList<Celula> celPac = AuxiliarFragmentPaciente
				.prepararCelulas(_fModelo.getfPaciente().getPaciente());

		celPac.addAll(celLau);

		return celPac;
	}

	private ArrayList<Celula> queryLaudo() {
		ArrayList<Celula> celLau = AuxiliarFragmentLaudo
				.prepararCelulas(_fModelo.getfLaudo().getLaudo());
		return celLau;
	}

	private ArrayList<Celula> queryPaciente() {
		ArrayList<Celula> celPac = AuxiliarFragmentPaciente
				.prepararCelulas(_fModelo.getfPaciente().getPaciente());
		return celPac;
	}
}
