/*
 * A history entry with a date parsed by RepresentacaoData, a description and a protocolo.
 * compareTo reverses the calendar order, so sorting puts the newest entry first. The no-argument
 * constructor leaves data null, so getData, compareTo and the dataString methods need setData to
 * run first.
 */
package modelo.campos;

import java.util.Calendar;

import modelo.utilitarios.RepresentacaoData;

public class CelulaHistorico  implements Comparable<CelulaHistorico>{
	private RepresentacaoData data;
	private String descricao;
	private String protocolo;

	public CelulaHistorico(String data, String descricao, String protocolo) {
		this.data = new RepresentacaoData(data);
		this.descricao = descricao;
		this.protocolo = protocolo;
	}
	public CelulaHistorico(){
		
	}
	public Calendar getData() {
		return this.data.getCalendar();
	}
	public String getDescricao() {
		return descricao;
	}
	public String getProtocolo() {
		return protocolo;
	}
	public void setData(String data) {
		this.data = new RepresentacaoData(data);
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	@Override
	public int compareTo(CelulaHistorico another) {
		// For example, if this date is earlier, Calendar.compareTo gives a negative value;
		// multiplying by -1 makes it positive, so this entry sorts after the later one.
		return this.data.getCalendar().compareTo(another.data.getCalendar()) * -1;
	}
	
	public String dataString(){
		return data.retornaStringMensagem();
	}
	
	public String dataStringMenor(){
		return data.retornaStringMensagemPequena();
	}
}
