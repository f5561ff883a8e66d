package visao.fragmentos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import modelo.bd.TabelaDataSource;
import modelo.campos.ControladorContexto;
import modelo.constantes.Constantes;
import modelo.constantes.ConstantesActivities;
import modelo.fachadas.FachadaModelo;
import modelo.fachadas.FachadaProtocolo;
import modelo.requisicao.RequisicaoService;

import org.json.JSONException;
import org.json.JSONObject;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.RelativeLayoutTeclado;
import visao.fragmentos.auxiliar.AuxiliarActivityTelaInicial;

public class ActivityTelaInicial extends Activity implements RelativeLayoutTeclado.IKeyboardChanged {

	private Constantes constant = Constantes.urlAtual;

	/** Objeto exportado pra abstrair requisições para o modelo. */
	private FachadaModelo fModelo;

	/** Objeto exportado pra abstrair requisições para o modelo em relação ao protocolo. */
	private FachadaProtocolo fProtocolo;

	/** Campo de escrito do protocolo (EditText). */
	private EditText nProtocolo;

	/** Botão para validar protocolo escrito (Button). */
	private Button acessar;

	/** Botão para acionar leitura de codigo de barras (Button). */
	private Button qrCode;

	/** Texto de ajuda para o protocolo (TextView). */
	private TextView ajuda;

	/** Texto da aba para exibição da url atual (TextView). */
	private TextView mostraUrlAtual;

	/** Imagem de descrição para o botão de ler qrcode. */
	private ImageView dicaqrcode;

	/** Imagem de descrição para o botão de protocolo. */
	private ImageView dicaprotocolo;

	/** Objeto usado para acesso a tabela do banco de dados, mantém gravado se os botões foram usados ou não. */
	private TabelaDataSource dataSource;

	/** Imagem da janela de fundo. */
	private ImageView _interfaceGeral;

	/** Usado para definir a animação para o botão sumir devido ao uso do teclado. */
	private Animation animFadeOut;

	/** Usado para definir a animação para o botão aparecer devido ao uso do teclado. */
	private Animation animFadeIn;

	/** Label para definir qual largura original do botão de ler qrcode. */
	int largOriginal;

	/** Layout referente ao teclado. */
	private RelativeLayoutTeclado layoutTeclado;

	/** Marca se esta digitando no edittext. */
	private boolean _digitando = false;

	/** Marca a visibilidade do ícone de descrição para o qrcode. */
	private boolean _dicaqrcodeVisi = true;

	/** Marca a visibilidade do ícone de descrição para o protocolo. */
	private boolean _dicaProtocoloVisi = true;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup activity;
		if (AuxiliarActivityTelaInicial.isTablet(this)) {
			setContentView(R.layout.activity_protocolo_tablet);
		} else {
			setContentView(R.layout.activity_protocolo);
		}

		ControladorContexto.obterInstancia().setContexto(getApplicationContext());

		this.fModelo = FachadaModelo.obterInstancia();

		this.fProtocolo = FachadaProtocolo.obterInstancia();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		this.ajuda = (TextView) findViewById(R.id.ajudaprotocolo);
		this.acessar = (Button) findViewById(R.id.botaoacessoprotocolo);
		this.qrCode = (Button) findViewById(R.id.botaoacessoqrcode);
		this.nProtocolo = (EditText) findViewById(R.id.caixadigitarprotocolo);
		this.mostraUrlAtual = (TextView) findViewById(R.id.textoUrlAtual);
		this.dicaqrcode = (ImageView) findViewById(R.id.dicaqrcode);
		this.dicaprotocolo = (ImageView) findViewById(R.id.dicaprotocolo);
		this._interfaceGeral = (ImageView) findViewById(R.id.interfacegeral);

		// Source para quais botões já foram usados.
		this.dataSource = new TabelaDataSource(this);

		this.dataSource.open();
		this.dataSource.createElement(0); // valor para o botão do ler qrcode e valor para o botão do protocolo.
		this.dataSource.createElement(0);
		this.checarUtilizacao();

		// Adiciona listener de cliques nos componentes.
		TratarClique tc = new TratarClique();

		this.layoutTeclado = (RelativeLayoutTeclado) findViewById(R.id.layoutActivityTelaInicial);
		this.layoutTeclado.setOnClickListener(tc);
		this.nProtocolo.setOnClickListener(tc);
		this.ajuda.setOnClickListener(tc);
		this.acessar.setOnClickListener(tc);
		this.qrCode.setOnClickListener(tc);

		// Carrega animações xml para usar no botão do protocolo, e listener para manter o tamanho original do botão.
		this.animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_qrcode);
		this.animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_qrcode);

		this.animFadeOut.setAnimationListener(this.listenerFadeOut);
		this.animFadeIn.setAnimationListener(this.listenerFadeIn);

		if (this.constant.get_valor().equals(Constantes.urlDesenvolvimento.get_valor())) {
			this.mostraUrlAtual.setText("Desenvolvimento");
		} else if (this.constant.get_valor().equals(Constantes.urlProducao.get_valor())) {
			this.mostraUrlAtual.setVisibility(View.INVISIBLE);
		} else {
			this.mostraUrlAtual.setText("INCOD");
		}

		this.largOriginal = this.qrCode.getLayoutParams().width;
	}

	@Override
	public void onKeyboardShown() {
	}

	@Override
	public void onKeyboardHidden() {
		this._digitando = false;
		this.qrCode.startAnimation(this.animFadeIn);

		if (this._dicaProtocoloVisi) {
			this.dicaprotocolo.startAnimation(this.animFadeIn);
		}

		if (this._dicaqrcodeVisi) {
			this.dicaqrcode.startAnimation(this.animFadeIn);
		}
	}

	/**
	 * Atualiza o campo da linha informada ao usuário.
	 * @param linha linha para atualizar quantas vezes foi utilizado.
	 */
	private void utilizouCampo(int linha) {
		this.dataSource.open();
		final List<Integer> elementos = this.dataSource.getElements();
		this.dataSource.update(linha + 1, elementos.get(linha) + 1);
		this.dataSource.close();
	}

	/**
	 * Esconde a dica de cada opção da tela inicial (ler qrcode ou digitar) que já foi usada
	 * ao menos três vezes, e apaga da base as linhas além das duas primeiras.
	 */
	private void checarUtilizacao() {
		final List<Integer> elementos = this.dataSource.getElements();
		final int valorLinha0 = elementos.get(0);
		final int valorLinha1 = elementos.get(1);

		if (valorLinha0 >= 3) {
			this._dicaqrcodeVisi = false;
			this.dicaqrcode.setVisibility(View.INVISIBLE);
		}

		if (valorLinha1 >= 3) {
			this._dicaProtocoloVisi = false;
			this.dicaprotocolo.setVisibility(View.INVISIBLE);
		}

		if (elementos.size() >= 3) {
			for (int i = 3; i <= elementos.size(); i++) {
				this.dataSource.deleteElement(i);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {

				final String contentId = data.getStringExtra(ConstantesActivities.SCAN_RES);
				final String format = data.getStringExtra(ConstantesActivities.SCAN_RES_FO);
				Toast.makeText(this, (contentId + ConstantesActivities.ID_FORMAT + format), Toast.LENGTH_LONG);

				final String resultado = this.retirarProtocoloQRCOde(contentId);

				// Usa o resultado para carregar o json externo.
				this.fProtocolo.definirProtocolo(resultado);

				if (this.fProtocolo.getProtocolo().protocoloValido()) {
					this.utilizouCampo(0);
					this.fModelo.baixarJsonInicial(resultado, ActivityTelaInicial.this, null);
				} else {
					FachadaModelo.limparFachadas();
					FachadaProtocolo.limparProtocolo();
					final Toast toast = Toast.makeText(this, ConstantesActivities.QRCODE_INVALIDO, Toast.LENGTH_LONG);
					toast.show();
				}
			} else if (resultCode == RESULT_CANCELED) {
				final Toast toast = Toast.makeText(this, ConstantesActivities.CANCELADO, Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.protocolo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.botaohome:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (!this._digitando) {
			super.onBackPressed();
		} else {
			this._digitando = false;
			this.qrCode.startAnimation(this.animFadeIn);

			if (this._dicaProtocoloVisi) {
				this.dicaprotocolo.startAnimation(this.animFadeIn);
			}

			if (this._dicaqrcodeVisi) {
				this.dicaqrcode.startAnimation(this.animFadeIn);
			}
		}
	}

	@Override
	protected void onResume() {

		this.dataSource.open();
		this.checarUtilizacao();
		super.onResume();

		try {
			final IntentFilter intentFilter = new IntentFilter(RequisicaoService.ACTION);
			registerReceiver(this.myReceiver, intentFilter, RequisicaoService.PERMISSAO, null);
		} catch (final Exception e) {
		}
	}

	@Override
	protected void onPause() {
		this.dataSource.close();
		super.onPause();

		try {
			unregisterReceiver(this.myReceiver);
		} catch (final Exception e) {
		}
	}

	/** Mostra uma mensagem de erro de segurança ao scaneamento do barcode. */
	private void mostrarMensagemErroSeguranca() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(ConstantesActivities.INTENT_SCAN_ERRO_TITULO);
		builder.setMessage(ConstantesActivities.INTENT_SCAN_ERRO);
		builder.setIcon(android.R.drawable.ic_dialog_alert);

		builder.setNegativeButton(ConstantesActivities.OK, null).show();
	}

	/** Mostra uma mensagem informando que é preciso instalar o barcode scanner. */
	private void mostrarMensagem() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(ConstantesActivities.INSTALAR_BARCODE);
		builder.setMessage(ConstantesActivities.PARA_SCANEAR);
		builder.setIcon(android.R.drawable.ic_dialog_alert);

		builder.setPositiveButton(ConstantesActivities.INSTALAR,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantesActivities.ZXING_MARKET));
						try {
							ActivityTelaInicial.this.startActivity(intent);
						} catch (final ActivityNotFoundException e) {
							final Intent intent1 = new Intent(Intent.ACTION_VIEW,
									Uri.parse(ConstantesActivities.ZXING_DIRECT));
							ActivityTelaInicial.this.startActivity(intent1);
						}
					}
				});
		builder.setNegativeButton(ConstantesActivities.CANCELAR, null).show();

	}

	/**
	 * A partir do conteudo do qrcode, retira o protocolo da string.
	 * @param contentId string que veio do qrcode.
	 * @return retorna somente o protocolo.
	 */
	private String retirarProtocoloQRCOde(String contentId) {

		if (!contentId.contains(Constantes.inicioURlProtocolo.get_valor())) {
			return "";
		}

		return contentId.substring(contentId.indexOf(Constantes.inicioURlProtocolo.get_valor()) + Constantes.inicioURlProtocolo.get_valor().length(), contentId.length());
	}

	/** Trata cliques nos objetos da classe mae. */
	private class TratarClique implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.layoutActivityTelaInicial:
				final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

				if (ActivityTelaInicial.this.qrCode.getLayoutParams().width == 0) {
					ActivityTelaInicial.this._digitando = false;
					ActivityTelaInicial.this.qrCode.startAnimation(ActivityTelaInicial.this.animFadeIn);

					if (ActivityTelaInicial.this._dicaProtocoloVisi) {
						ActivityTelaInicial.this.dicaprotocolo.startAnimation(ActivityTelaInicial.this.animFadeIn);
					}

					if (ActivityTelaInicial.this._dicaqrcodeVisi) {
						ActivityTelaInicial.this.dicaqrcode.startAnimation(ActivityTelaInicial.this.animFadeIn);
					}
				}
				break;

			case R.id.ajudaprotocolo:
				final Intent intent = new Intent(ActivityTelaInicial.this, ActivityDuvidaProtocolo.class);
				ActivityTelaInicial.this.startActivity(intent);
				break;

			case R.id.caixadigitarprotocolo:
				if (!ActivityTelaInicial.this._digitando) {
					ActivityTelaInicial.this._digitando = true;
					ActivityTelaInicial.this.qrCode.startAnimation(ActivityTelaInicial.this.animFadeOut);
					ActivityTelaInicial.this.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

					if (ActivityTelaInicial.this._dicaProtocoloVisi) {
						ActivityTelaInicial.this.dicaprotocolo.startAnimation(ActivityTelaInicial.this.animFadeOut);
					}

					if (ActivityTelaInicial.this._dicaqrcodeVisi) {
						ActivityTelaInicial.this.dicaqrcode.startAnimation(ActivityTelaInicial.this.animFadeOut);
					}
				}

				break;

			case R.id.botaoacessoprotocolo:
				final String prot = ActivityTelaInicial.this.nProtocolo.getText().toString().trim();

				ActivityTelaInicial.this.fProtocolo.definirProtocolo(prot);

				if (ActivityTelaInicial.this.fProtocolo.getProtocolo().protocoloValido()) {
					utilizouCampo(1);
					ActivityTelaInicial.this.fModelo.baixarJsonInicial(prot, ActivityTelaInicial.this, null);
				} else {
					FachadaModelo.limparFachadas();
					FachadaProtocolo.limparProtocolo();
					final Toast toast = Toast.makeText(ActivityTelaInicial.this, ConstantesActivities.PROT_FORM_INVALIDO, Toast.LENGTH_LONG);
					toast.show();
				}
				break;

			case R.id.botaoacessoqrcode:

				// Faz a chamada para a captura do qrcode.
				final Intent intent1 = new Intent(ConstantesActivities.INTENT_SCAN);
				try {
					ActivityTelaInicial.this.startActivityForResult(intent1, 0);
				} catch (final ActivityNotFoundException e) {
					mostrarMensagem();
				} catch (final SecurityException e) {
					mostrarMensagemErroSeguranca();
				}

				break;
			}
		}
	}

	/** Recupera a mensagem de broadcast que esta é registrado para receber (intent do protocolo). */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String path = intent.getExtras().getString("path");
			final String nomeArq = intent.getExtras().getString("nomeArq");
			final File f = new File(path, nomeArq);

			String json = "";

			try {
				final BufferedReader br = new BufferedReader(new FileReader(f));
				// verifica se ocorreu tudo esperado
				json = br.readLine();
				// Um arquivo vazio não tem linha: fica o texto vazio, que não é um JSON.
				if (json == null) {
					json = "";
				}

				br.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}

			if (json.equalsIgnoreCase("erronet") || json.equalsIgnoreCase("invalido")) {

				if (json.equalsIgnoreCase("erronet")) {
					Toast.makeText(ActivityTelaInicial.this, ConstantesActivities.SEM_NET, Toast.LENGTH_SHORT).show();
				} else if (json.equalsIgnoreCase("invalido")) {
					Toast.makeText(ActivityTelaInicial.this, ConstantesActivities.ERRO_CARREGAR, Toast.LENGTH_SHORT).show();
				}

			} else {
				// Dado que ocorreu tudo bem leitura e acesso foram realizados de forma adequada
				try {
					JSONObject jObject = null;
					// Tentando pegar o JSON, salvou no arquivo de maneira satisfatoria pra então pegar o objeto com o JSON
					try {
						jObject = new JSONObject(json);
					} catch (final JSONException e) {
						e.printStackTrace();
						// Sem um JSON legível, o resultado não abre: o aviso abaixo é mostrado.
						throw e;
					}

					ActivityTelaInicial.this.fModelo.definirJson(jObject);
					final Intent intentFragment = new Intent();

					if (!AuxiliarActivityTelaInicial.isTablet(ActivityTelaInicial.this)) {
						intentFragment.setClass(ActivityTelaInicial.this, FragmentManager.class);
					} else {
						intentFragment.setClass(ActivityTelaInicial.this, FragmentManagerTablet.class);
					}

					startActivity(intentFragment);

				} catch (final Exception e) {
					Toast.makeText(ActivityTelaInicial.this, ConstantesActivities.PROT_INVALIDO, Toast.LENGTH_LONG).show();
				}
			}

			removeStickyBroadcast(intent);

			stopService(intent);
		}
	};

	/** Listener ativado quando o animator desabilita o botão do qrcode. */
	private Animation.AnimationListener listenerFadeOut = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			ActivityTelaInicial.this.largOriginal = ActivityTelaInicial.this.qrCode.getLayoutParams().width;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Deixa o botão invisível através da largura.

			ViewGroup.LayoutParams p = ActivityTelaInicial.this.qrCode.getLayoutParams();
			p.width = 0;
			ActivityTelaInicial.this.qrCode.setLayoutParams(p);

			ActivityTelaInicial.this.dicaqrcode.setVisibility(View.INVISIBLE);
			ActivityTelaInicial.this.dicaprotocolo.setVisibility(View.INVISIBLE);
			ActivityTelaInicial.this._interfaceGeral.setVisibility(View.INVISIBLE);

			ActivityTelaInicial.this.layoutTeclado.addKeyboardStateChangedListener(ActivityTelaInicial.this);
		}
	};

	/** Listener ativado quando volta pra tela inicial depois que o teclado foi usado. */
	private Animation.AnimationListener listenerFadeIn = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			ActivityTelaInicial.this.qrCode.setVisibility(View.INVISIBLE);

			if (ActivityTelaInicial.this._dicaqrcodeVisi) {
				ActivityTelaInicial.this.dicaqrcode.setVisibility(View.VISIBLE);
			}

			if (ActivityTelaInicial.this._dicaProtocoloVisi) {
				ActivityTelaInicial.this.dicaprotocolo.setVisibility(View.VISIBLE);
			}

			ViewGroup.LayoutParams p = ActivityTelaInicial.this.qrCode.getLayoutParams();
			p.width = ActivityTelaInicial.this.largOriginal;
			ActivityTelaInicial.this.qrCode.setLayoutParams(p);
			ActivityTelaInicial.this._interfaceGeral.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			ActivityTelaInicial.this.qrCode.setVisibility(View.VISIBLE);
			ActivityTelaInicial.this.layoutTeclado.removeKeyboardStateChangedListener(ActivityTelaInicial.this);
		}
	};
}
