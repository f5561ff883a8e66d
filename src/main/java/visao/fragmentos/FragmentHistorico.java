/*
 * Shows the exam history as a list and, when a row is tapped, asks the model to download that
 * exam's result. It then waits for a broadcast that names the downloaded file. onCreateView reads
 * the history from the shared FachadaModelo singleton; an empty history shows the adapter from
 * getAdapter instead. The receiver is registered in onResume and removed in onPause, so a result
 * is acted on only while the fragment is resumed. A readable result is handed to the model as
 * JSON, and the phone or tablet tab activity opens.
 */
package visao.fragmentos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.campos.CelulaHistorico;
import modelo.constantes.ConstantesActivities;
import modelo.fachadas.FachadaModelo;
import modelo.requisicao.RequisicaoService;

import org.json.JSONException;
import org.json.JSONObject;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.HistoricoAdapter;
import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarActivityTelaInicial;
import visao.fragmentos.auxiliar.AuxiliarFragmentHistorico;

public class FragmentHistorico extends FragmentAuxiliar{
	
	private ArrayList<String> queryHistorico;
	private FachadaModelo fModelo;
	/**
	 * Starts true and is cleared only by query, which builds the placeholder list; while it is
	 * false, taps on the list do nothing.
	 */
	private boolean temHistorico = true;
	
	
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		fModelo = FachadaModelo.obterInstancia();
		
		// fModelo must be set first, since query_historico reads the history through it.
		queryHistorico = query_historico();
		
		View view;
		if (!AuxiliarActivityTelaInicial.isTablet (getActivity()))
			view = LayoutInflater.from(getActivity()).inflate(R.layout.historico_layout,null);
		else
			view = LayoutInflater.from(getActivity()).inflate(R.layout.historico_layout_tablet,null);

		if (queryHistorico.size()>0)
		{
			HistoricoAdapter adapter = new HistoricoAdapter (getActivity(), R.layout.historico_celula_layout, queryHistorico);
			setListAdapter (adapter);
		}
		else
		{
			LayoutAdapter adapter = getAdapter();
			setListAdapter(adapter);
		}
		
		return view;
	}
	
	private ArrayList<String> query_historico ()
	{
		return AuxiliarFragmentHistorico.prepararCelulas (fModelo.getfExame().getHistorico());
	}
	
	/**
	 * Builds the single no-history cell and marks the list as holding no real history entries.
	 */
	protected ArrayList<Celula>query ()
	{
		ArrayList <Celula> aux = new ArrayList<Celula>(); 
		aux.add(new Celula (ConstantesActivities.SEM_HISTORICO,""));
		temHistorico = false;
		
		return aux;
	}

	public void onListItemClick (ListView l, View v, int position, long id)
	{
		if (temHistorico)
		{
			// The tapped position is used directly as the index into the model's history cells, so
			// list rows must follow that same order.
			CelulaHistorico celula = fModelo.getfExame().getHistorico().getCelulas().get(position);
			String sdata = celula.dataStringMenor();
			String prot = celula.getProtocolo();
			
			// Starts the download for this protocol; the outcome arrives later through myReceiver,
			// not as a return value.
			fModelo.baixarJsonInicial(prot, getActivity(), sdata);
			super.onListItemClick(l, v, position, id);
		}
	}

	/**
	 * Handles the download broadcast. The "path" and "nomeArq" extras name a file whose first line
	 * holds either a status word or the result JSON.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
             String path = intent.getExtras().getString("path");
             String nomeArq = intent.getExtras().getString("nomeArq");
                        
             File f = new File (path,nomeArq);
                        
             Reader fileReader;
             BufferedReader br;
             String json = "";
             try {
            	 fileReader = new FileReader(f);
            	 br = new BufferedReader(fileReader);

            	 json = br.readLine();
            	 // An empty file has no line: the text stays empty, which is not JSON.
            	 if (json == null)
            		 json = "";
            	 br.close();
             } catch (Exception e) {
                      e.printStackTrace();
             }        
    
             // Status words match ignoring case, so "ERRONET" counts as "erronet". If reading
             // threw, json is still "" and goes on to the parse below, which rejects it.
             if (json.equalsIgnoreCase("erronet") || json.equalsIgnoreCase("invalido"))
             {
            	 if (json.equalsIgnoreCase("erronet"))
            		 Toast.makeText(getActivity().getApplicationContext(), "Nao ha conexao com a internet no momento.", Toast.LENGTH_SHORT).show();
            	 else if (json.equalsIgnoreCase("invalido"))
            		 Toast.makeText(getActivity().getApplicationContext(), "Ocorreram erros ao carregar este exame.", Toast.LENGTH_SHORT).show();
             }
             else
             {   
            	 JSONObject jObject = null;
            	 try {
            		 jObject = new JSONObject (json);
            	 }catch (JSONException e) {
            		 e.printStackTrace ();
            		 // Without readable JSON the result does not open.
            		 Toast.makeText(getActivity().getApplicationContext(), "Ocorreram erros ao carregar este exame.", Toast.LENGTH_SHORT).show();
            		 // The early return skips the cleanup at the end, so the sticky broadcast is
            		 // cleared and the service stopped here as well.
            		 getActivity().removeStickyBroadcast(intent);
            		 getActivity().stopService(intent);
            		 return;
            	 }
            	 // Stored before startActivity, so the model already holds this result when the
            	 // tab activity is created.
            	 fModelo.definirJson(jObject);
                                  	 
            	 Intent intentFragment = new Intent ();
            	 if (!(AuxiliarActivityTelaInicial.isTablet (getActivity ())))
            		 intentFragment.setClass(getActivity().getBaseContext(), FragmentManager.class);
            	 else
            		 intentFragment.setClass(getActivity().getBaseContext(), FragmentManagerTablet.class);
            	 
            	 startActivity(intentFragment);
         	}
            // Removing the sticky broadcast keeps a later registerReceiver from delivering this
            // same result again.
            getActivity().removeStickyBroadcast(intent);
            getActivity().stopService(intent);
        }
	};
	
	@Override
	public void onResume() {
	    super.onResume();
	    try {
	        IntentFilter intentFilter = new IntentFilter(RequisicaoService.ACTION);
	        // Only broadcasters holding RequisicaoService.PERMISSAO reach the receiver. Any
	        // exception from registering is ignored.
	        getActivity().registerReceiver(myReceiver, intentFilter, RequisicaoService.PERMISSAO, null);
	    } catch (Exception e) {
	    }
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    try {
	        // unregisterReceiver throws when the receiver is not registered; the catch absorbs
	        // that so pausing continues.
	        getActivity().unregisterReceiver(myReceiver);
	    } catch (Exception e) {
	    }
	}
	
}
