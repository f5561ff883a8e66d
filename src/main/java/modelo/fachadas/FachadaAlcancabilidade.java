package modelo.fachadas;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import modelo.campos.ControladorContexto;
import modelo.constantes.Constantes;

public class FachadaAlcancabilidade {
	/******************************************************************
	 * Fachada responsável por checar se o servidor está alcançável.
	 * Implementado por um singleton
	 * 
	 * services -> Internet, wifi
	 *
	 ******************************************************************/
	private static FachadaAlcancabilidade _instancia;
	private ControladorContexto _controlador;
	private boolean _alcancavel;

	/**
	 * Metodo que retorna a instancia da FachadaAlcancabilidade
	 * 
	 * @return FachadaAlcancabilidade
	 */
	public static FachadaAlcancabilidade obterInstancia(){
		if (_instancia == null){
			_instancia = new FachadaAlcancabilidade();
		}		
		return _instancia;
	}

	/**
	 * Construtor privado da classe FachadaAlcancabilidade
	 */
	private FachadaAlcancabilidade(){
		_controlador = ControladorContexto.obterInstancia();		
	}

	/**
	 * Metodo que verifica se o servidor está acessível
	 * 
	 * @return Retorna verdadeiro se o servidor estiver acessível ou falso, caso contrario
	 */
	public boolean servidorAlcancavel(){
		_alcancavel = true;
		if(!this.estaConectado()){
			_alcancavel = false;
		}
		if(!this.podeConectar()){
			_alcancavel = false;
		}			
		return _alcancavel;
	}

	/**
	 * Verifica se o celular esta conectado a alguma rede
	 * 
	 * @return boolean
	 */
	private boolean estaConectado() {
		ConnectivityManager cm = (ConnectivityManager)_controlador.getContexto().getSystemService(_controlador.getContexto().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo(); 
		return ((info != null) && info.isConnected());
	}

	/**
	 * Verifica se o celular pode conectar a internet
	 * 
	 * @return boolean
	 */
	private boolean podeConectar(){
		boolean resultado = false;
		InetAddress test;
		try{
			// remove o prefixo "https://" e a barra final da URL
			test = InetAddress.getByName(Constantes.urlAtual.get_valor().substring(8, Constantes.urlAtual.get_valor().length()-1));
		}
		catch (UnknownHostException e1){
			e1.printStackTrace();
			return resultado;
		}
		int port = 443;
		Socket socket = new Socket();
		SocketAddress socketAddress = new InetSocketAddress(test,port);
		try{
			socket.connect(socketAddress, 1800);
		}
		catch(IOException e){
			if(socket.isConnected()){
				try{
					socket.close();
					return resultado;
				}
				catch (IOException e1){
					e1.printStackTrace();
					return resultado;
				}
			}
			return resultado;
		}	
		finally{
			if(socket.isConnected()){
				try{
					socket.close();
				}
				catch (IOException e){
					e.printStackTrace();
				}
			}
		}
		return true;
	}

}
