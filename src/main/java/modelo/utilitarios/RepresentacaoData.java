package modelo.utilitarios;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps a Calendar parsed from server date text; a null or unreadable string leaves the calendar
 * null.
 */
public class RepresentacaoData {

	private Calendar _data;
	
	public RepresentacaoData(String dataString) {
		
		this.montarCalendar(dataString);
	}

	public RepresentacaoData() {
		
		this._data = Calendar.getInstance();
		
	}

 private void montarCalendar(String data){
		
		if(data != null)
		{
			this._data = Calendar.getInstance(new Locale("pt", "br"));
		
			// Fractional seconds are cut off: "2020-01-02 10:00:00.123" is parsed as "2020-01-02
			// 10:00:00".
			if(data.contains("."))
				data = data.substring(0, data.indexOf("."));
			
			
			String formato;
			
			// A dash at index 4 means year first; otherwise day/month/year is assumed. Without a
			// time part only the date is read.
			if(data.indexOf("-") == 4)
				formato = "yyyy-MM-dd HH:mm:ss";
			else
				formato = "dd/MM/yyyy HH:mm:ss";
			if(!data.contains(" "))
				formato = formato.substring(0, 10);
			
			
			DateFormat formatter = new SimpleDateFormat(formato, new Locale("pt","br"));
			Date date = null;
			
			try {
				date = formatter.parse(data);
			} catch (ParseException e) {
				e.printStackTrace();
				// Text in another format leaves the calendar null, as a missing date does.
				this._data = null;
				return;
			}
			
			_data.setTime(date);
			
			Calendar aux = Calendar.getInstance(new Locale("pt", "br"));
			
			// Only a date later than now enters this branch; nData is built but the original text
			// is parsed again, so the time stays the same.
			if(_data.compareTo(aux) == 1)
			{
				
				int dia = 5;
				int mes = 2;
				int ano = 1;
				
				
				String nData = ano + "-" + mes + "-" + dia;
				
				if(data.contains(" "))
				{
					int hora = 0;
					int minuto = 0;
					int segundo = 1;
					nData += " " + hora +":"+minuto+":"+segundo;
				}
				
				Date nDate = null;
				
				try {
					nDate = formatter.parse(data);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				_data.setTime(nDate);
				
			}
		
			
		}
		
	}
 
 
 /**
  * Formats day, month, year, hour and minute, or returns null when no date was set.
  */
 public String retornaStringMensagem(){
 	
 	if(this._data == null){
 		
 		return null;
 	}else{
 	
 	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR"));
 	return formatter.format(this._data.getTime());
 	}
 	}
 
 public String retornaStringMensagemPequena()
 {
	 if(this._data == null)
	 		return null;
	 	else
	 	{
	 		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
	 		return formatter.format(this._data.getTime());
	 	}
 
 }

 public Calendar getCalendar(){
	 
	 
	 return _data;
 }
 
	
}
