package modelo.campos;

import android.content.Context;
import android.graphics.Bitmap;

import java.net.MalformedURLException;
import java.net.URL;

import modelo.constantes.Constantes;
import modelo.requisicao.ImageDownloader;

/**
 * Holds the relative path and, once loaded, the bitmap.
 */
public class Imagem {
	private Bitmap dadosImagem; //Dados sobre a imagem (bitmap)
	private boolean carregou;	//Se a imagem já foi carregada.
	private String url; 		//Endereço da imagem
	
	/**
	 * @param urlFinal 
	 * Url final da imagem
	 */
	public Imagem(String urlFinal){
		this.url = urlFinal;
		this.carregou = false;
		this.dadosImagem = null;
	}
	
	/**
	 * Carrega a imagem através da Url. Não retorna a imagem, somente as informações da imagem.
	 * @param ctx
	 * Contexto da activity atual
	 * @param flag
	 * repassado ao ImageDownloader
	 * @param pos
	 * posicao repassada ao ImageDownloader
	 */
	public void carregarImagem(Context ctx, boolean flag, int pos){
		try{
			// The path is appended to the current base URL value. On a malformed URL carregou
			// stays false.
			URL urlDownload = new URL(Constantes.urlAtual.get_valor()+url);
			ImageDownloader.load(urlDownload,ctx,flag,pos);
			// Marks the image as loaded once the download is requested, before any bitmap arrives,
			// so dadosImagem can still be null.
			carregou = true;
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets the image so that the next carregarImagem downloads it again.
	 */
	public void limparBitmap(){
		carregou = false;
		dadosImagem = null;
	}
	
	public boolean imagemEstaCarregada(){
		return carregou;
	}

	/**
	 * Retorna a imagem. 
	 */
	public Bitmap getDadosImagem() {
		return dadosImagem;
	}
	
	/**
	 * Atualiza as informacoes sobre a imagem. Deve ser somente executado quando a imagem for carregada.
	 * @param bmp
	 * Imagem
	 */
	public void atualizarImagem(Bitmap bmp){
		dadosImagem = bmp;
	}	
}
