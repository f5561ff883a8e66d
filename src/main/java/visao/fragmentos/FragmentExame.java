package visao.fragmentos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.campos.Exame;
import modelo.constantes.ConstantesActivities;
import modelo.fachadas.FachadaModelo;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarFragmentExame;

/** Fragment que serve para controlar qual conteúdo exibir via fragment, para exibição dos dados do exame. */
public class FragmentExame extends FragmentAuxiliar {

	/** Objeto exame que deve ser tratado durante a construção do fragment. */
	private Exame exm;

	/** Botão para acionar a activity que mostra o viewpager com as imagens. */
	private Button img;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Infla o layout do exame.
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.exame_layout, null);

		this.img = (Button) view.findViewById(R.id.botao_img);

		this.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Carrega a activity que exibe a serie de imagens.
				if (FragmentExame.this.exm.getSerieImagem().size() == 0) {
					Toast.makeText(getActivity(), ConstantesActivities.EXAME_SEM_IMG, Toast.LENGTH_SHORT)
							.show();
				} else {
					final Intent intent = new Intent();

					intent.setClass(getActivity(), ActivityImagem.class);

					startActivity(intent);
				}
			}
		});

		final LayoutAdapter adapter = this.getAdapter();
		setListAdapter(adapter);

		return view;
	}

	@Override
	/** metodo obrigatorio no uso de fragment para definir visualização dos dados do fragment. */
	protected ArrayList<Celula> query() {
		this.exm = FachadaModelo.obterInstancia().getfExame().getExame();

		final ArrayList<Celula> celExame = AuxiliarFragmentExame.prepararCelulas(this.exm);

		final ArrayList<Celula> celIndClin = AuxiliarFragmentExame.prepararCelulasIndClinEEletro(this.exm);

		celExame.addAll(celIndClin);

		return celExame;
	}
}
