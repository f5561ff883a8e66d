/*
 * Hosts the phone tab screen for one exam result, with four tabs: result, exam, patient and
 * history. Each tab is a fragment class passed to a FragmentTabHost with a bundle naming it under
 * "key". The tab fragments read their cells from the FachadaModelo singleton; its laudo part is
 * created in onCreate and its exam and patient parts in onPostCreate. The action bar title follows
 * the current tab's tag, and the icon depends on whether the current URL is the production one.
 */
package visao.fragmentos;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import modelo.constantes.Constantes;
import modelo.fachadas.FachadaModelo;
import modelo.fachadas.FachadaProtocolo;

import ufsc.labtelemed.resultados.R;

@SuppressLint("NewApi")
public class FragmentManager extends FragmentActivity
{
	private FragmentTabHost mTabHost;
	private FachadaModelo fModelo;
	private Constantes constant = Constantes.urlAtual;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView (R.layout.layout_tabhost);
		ActionBar actionbar = this.getActionBar();
		
		actionbar.setDisplayShowHomeEnabled(true);
		actionbar.show();
		setIcon (actionbar);
		
		fModelo = FachadaModelo.obterInstancia();

		mTabHost = (FragmentTabHost)findViewById(R.id.tabhost);
		
		// setup must run before any addTab; tab content is placed in the realtabcontent container.
		mTabHost.setup (this,getSupportFragmentManager(), R.id.realtabcontent); 
		mTabHost.setBackgroundResource (R.drawable.bar_limpa);

		Bundle b = new Bundle();
		b.putString("key", "Laudo");
		mTabHost.addTab(mTabHost.newTabSpec("Resultado").setIndicator(makeView(0)), FragmentLaudo.class, b);
			
		b = new Bundle();
		b.putString("key", "Exame");
		mTabHost.addTab(mTabHost.newTabSpec("Exame").setIndicator(makeView(1)), FragmentExame.class, b);
		
		b = new Bundle();
		b.putString("key", "Paciente");
		mTabHost.addTab(mTabHost.newTabSpec ("Paciente").setIndicator(makeView(2)), FragmentPaciente.class, b);
		
		b = new Bundle();
		b.putString("key", "Historico");
		fModelo.criarfLaudo();
		mTabHost.addTab(mTabHost.newTabSpec ("Historico").setIndicator (makeView (3)), FragmentHistorico.class, b);
		
		mTabHost.setCurrentTab(0);
		// The title is the tab tag, for example "Resultado" for tab 0, not the bundle key "Laudo".
		getActionBar().setTitle(mTabHost.getCurrentTabTag());
		
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{
			public void onTabChanged (String tabId)
			{
				getActionBar().setTitle(mTabHost.getCurrentTabTag());	
			}
		});
	}
	
	protected void onPostCreate(Bundle savedInstanceState)
	{
		// Both parts exist before super.onPostCreate runs; the patient tab reads getfPaciente from
		// the model.
		fModelo.criarfExame();
		fModelo.criarfPaciente();
		super.onPostCreate(savedInstanceState);
	}
	
	@SuppressLint("NewApi")
	private void setIcon (ActionBar ab)
	{
		// Compares the values of the current and production URL constants; the logo_sc icon
		// appears only when they are equal.
		if (constant.get_valor().equals(Constantes.urlProducao.get_valor()))
			ab.setIcon(R.drawable.logo_sc);
		else
			ab.setIcon(R.drawable.cyclops_logo);
	}
	
	private View makeView (int tipo)
	{
		LayoutInflater inflater = getLayoutInflater ();
		
		View tabView = null;

		// Indices 0 to 3 follow the order in which onCreate adds the tabs; any other value returns
		// null.
		switch (tipo)
		{
			case 0: 
				tabView = inflater.inflate(R.layout.fundo_laudo_tab,null); break;
			case 1:
				tabView = inflater.inflate(R.layout.fundo_exame_tab,null); break;
			case 2:
				tabView = inflater.inflate(R.layout.fundo_paciente_tab,null); break;
			case 3:
				tabView = inflater.inflate(R.layout.fundo_historico_tab,null); break;
		}
		
		return tabView;
	}
	
	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		MenuInflater inflater = getMenuInflater ();
		inflater.inflate(R.menu.botao_home,menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// volta para activity anterior
				NavUtils.navigateUpFromSameTask(this); break;
			case R.id.voltar_protocolo:
				// volta para activity inicial
				FachadaModelo.limparFachadas();
				FachadaProtocolo.limparProtocolo();
				NavUtils.navigateUpFromSameTask (this);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
}
