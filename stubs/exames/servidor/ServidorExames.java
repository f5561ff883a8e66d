/*
 * Stand-in for the exam web service that the app reads, which nothing here serves: a small HTTP
 * server on 127.0.0.1, port 80. The app's host name (Constantes.urlProducao) is pointed at this
 * machine by a setting, -Djdk.net.hosts.file=stubs/hosts, not by the code. It answers
 *   GET /rctmmovel/exame/visualizar-externo/v/2/protocolo/<protocolo> with {"exame": <the stored
 *       exam>}, or, for a protocol that is not stored, a 404 whose body is not JSON;
 *   GET /<imageUrl> with the stored file.
 * Its store is stubs/exames/dados: one JSON file per exam, named by its protocol, and the images.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ServidorExames {

	private static final String CAMINHO_EXAME = "/rctmmovel/exame/visualizar-externo/v/2/protocolo/";
	private static final File DADOS = new File("stubs/exames/dados");
	private static HttpServer servidor;

	public static synchronized void iniciar() throws IOException {
		if (servidor == null) {
			servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			servidor.createContext("/", ServidorExames::responder);
			servidor.start();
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
