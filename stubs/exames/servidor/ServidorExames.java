/*
 * Stand-in for the exam web service that the app reads, which nothing here serves: a small HTTPS
 * server on 127.0.0.1, port 443. The app's host name (Constantes.urlProducao) is pointed at this
 * machine by a setting, -Djdk.net.hosts.file=stubs/hosts, not by the code. Its certificate, made
 * by keytool into target/servidor-exames.p12 for that host name, is the one this JVM trusts once
 * the server has started, as a device trusts the service's. It answers
 *   GET /rctmmovel/exame/visualizar-externo/v/2/protocolo/<protocolo> with {"exame": <the stored
 *       exam>}, or, for a protocol that is not stored, a 404 whose body is not JSON;
 *   GET /<imageUrl> with the stored file.
 * Its store is stubs/exames/dados: one JSON file per exam, named by its protocol, and the images.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ServidorExames {

	private static final String CAMINHO_EXAME = "/rctmmovel/exame/visualizar-externo/v/2/protocolo/";
	private static final File DADOS = new File("stubs/exames/dados");
	private static final File CHAVES = new File("target/servidor-exames.p12");
	private static final String SENHA = "servidor-exames";
	private static HttpServer servidor;

	public static synchronized void iniciar() throws IOException {
		if (servidor == null) {
			HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(contextoTls()));
			servidor = https;
			servidor.createContext("/", ServidorExames::responder);
			servidor.start();
		}
	}

	/** O certificado do servidor, para o nome do serviço; o mesmo passa a ser o confiável desta JVM. */
	private static SSLContext contextoTls() throws IOException {
		try {
			if (!CHAVES.isFile() && new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", CHAVES.getPath(), "-storetype", "PKCS12", "-storepass", SENHA, "-alias", "servidor",
					"-keyalg", "RSA", "-validity", "3650", "-dname", "CN=prod.exames.example",
					"-ext", "SAN=dns:prod.exames.example").inheritIO().start().waitFor() != 0) {
				throw new IOException("keytool falhou");
			}
			KeyStore chaves = KeyStore.getInstance("PKCS12");
			try (InputStream entrada = new FileInputStream(CHAVES)) {
				chaves.load(entrada, SENHA.toCharArray());
			}
			KeyManagerFactory chavesTls = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			chavesTls.init(chaves, SENHA.toCharArray());
			TrustManagerFactory confiaveis = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			confiaveis.init(chaves);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(chavesTls.getKeyManagers(), confiaveis.getTrustManagers(), null);
			SSLContext.setDefault(tls);
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			return tls;
		} catch (GeneralSecurityException | InterruptedException e) {
			throw new IOException(e);
		}
	}

	public static synchronized void parar() {
		if (servidor != null) {
			servidor.stop(0);
			servidor = null;
		}
	}

	private static void responder(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		File arquivo = caminho.startsWith(CAMINHO_EXAME)
				? new File(DADOS, caminho.substring(CAMINHO_EXAME.length()) + ".json")
				: new File(DADOS, caminho);
		byte[] corpo;
		if (!arquivo.isFile()) {
			corpo = "Nao encontrado".getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(404, corpo.length);
		} else {
			corpo = Files.readAllBytes(arquivo.toPath());
			if (caminho.startsWith(CAMINHO_EXAME)) {
				corpo = ("{\"exame\": " + new String(corpo, StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
				troca.getResponseHeaders().set("Content-Type", "application/json");
			}
			troca.sendResponseHeaders(200, corpo.length);
		}
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}
}
