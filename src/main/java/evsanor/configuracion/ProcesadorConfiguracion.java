package evsanor.configuracion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcesadorConfiguracion {  
  private static enum Estado {INICIO, ESCENARIO};
  /**
   * Each pattern must cover the whole line because matches() is used. Keywords are lowercase, so
   * lines are lowercased first and names come back lowercase. Coordinates take only unsigned
   * digits, so a line with "-1" is rejected.
   */
  private static Pattern escenario = Pattern.compile("escenario\\s+(\\w+)\\s+(\\d+)\\s*");
  private static Pattern casilla = Pattern.compile("casilla\\s+(\\w+)\\s+\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\,\\s*(\\d+)\\s*\\)\\s*");
  private static Pattern elemento = Pattern.compile("elemento\\s+(\\w+)\\s+\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\,\\s*(\\d+)\\s*\\)\\s*");

  private ProcesadorConfiguracion() {};

  /**
   * Procesa semánticamente un fichero de configuraciones.
   *
   * @param fichero contiene un fichero de la forma:
   * escenario 12 4
   * casilla a (0,0,0)
   * casilla b (0,2,0)
   * casilla c (0,0,2)
   * casilla d (0,2,2)
   * elemento cubo (1,2,2)
   * elemento bola (2,2,2)
   * @return un mapa con los datos procesados y organizados
   * Ejemplo resultado:
      Map<String, List<List<String>>> datos = ProcesadorConfiguracion.procesar("mundo.txt");
       System.out.println(datos);
       {
        escenario = [[12, 4]],
        casillas = [[a, 0, 0, 0], [b, 0, 2, 0], [c, 0, 0, 2], [d, 0, 2, 2]],
        elementos = [[cubo, 1, 2, 2], [bola, 2, 2, 2]]
        }
   * @throws ConfiguracionIncorrecta si el fichero contiene sentencias incorrectas
   */

  public static Map<String, List<List<String>>> procesar(String fichero) throws ConfiguracionIncorrecta, IOException {
    Estado estado = Estado.INICIO;

    // Construir las estructuras donde se almacenarán los datos separadamente (estructura auxiliar)
    Map<String, List<List<String>>> datos = new HashMap<String, List<List<String>>>();

    // Datos relacionados con el escenario
    List<List<String>> escenarioDatos = new LinkedList<List<String>>();
    // All three keys are always present, even for an empty file. The lists are filled later
    // through these same references.
    datos.put("escenario", escenarioDatos);    // put(LLAVE, VALOR)

    // Datos relacionadas con las casillas
    List<List<String>> listaCasillas = new LinkedList<List<String>>();
    datos.put("casillas", listaCasillas);

    // Datos relacionados con los elementos
    List<List<String>> listaElementos = new LinkedList<List<String>>();
    datos.put("elementos", listaElementos);  

    // Abrir el fichero de configuracion
    BufferedReader br = new BufferedReader(new FileReader(fichero));
    try {

    //   Recorrer el fichero linea a linea
    String linea;
    // Blank and comment lines are counted too, so the error message gives the physical line
    // number, starting at 1.
    int numLinea = 0;
    while ( (linea = br.readLine() ) != null ){
    // readLine(): devuelve un string, obtiene una linea del fichero, lee una linea (todo hasta fin de linea) 
    // en caso de llegar al final del fichero devolveria null
      
      numLinea++;
      //   * Eliminar espacios en blanco delante y detrás de cada linea
      linea = linea.trim();
      //   * Convertir a minúsculas
      linea = linea.toLowerCase();


      //   * Comprobar si es una linea vacía o un comentario e ignorar
      if ( linea.equals("") || linea.startsWith("#") ){
        // Si esta vacia no hago nada
      }
      else {
        //   * Procesar la línea: 
        // Aplicar la expresion regular
        // escenario -> la expresion regular es una variable global "escenario"
        Matcher matcher = escenario.matcher(linea);
        if ( matcher.matches() ) {
          // LinkedList mantiene el orden en el que se insertan los elementos
          // lista donde guardo los datos (por categoria --los separo por casillas, elementos ...--)

          LinkedList<String> valores = new LinkedList<String>();
          // Values stay as strings and are never range-checked. For example, "escenario 12 4"
          // gives [12, 4]. A repeated escenario line adds a second entry instead of failing.
          valores.add( matcher.group(1) );    // crear una lista y que empieza a guardar en orden
          valores.add( matcher.group(2) );
          escenarioDatos.add(valores);
          // Without continue, a matched line would fall through to the throw at the end of the
          // block.
          continue;   // para no seguir comprobando casos (si no los siguientes if se hacen tambien)
        }

        matcher = casilla.matcher(linea);
        if ( matcher.matches() ){
          LinkedList<String> casilla = new LinkedList<String>();
          // The spaces inside the parentheses are dropped, so "casilla a ( 0, 2,0 )" gives [a, 0,
          // 2, 0]. Duplicate names are kept.
          casilla.add( matcher.group(1) ); // nombre casilla
          casilla.add( matcher.group(2) ); // coordenada X
          casilla.add( matcher.group(3) ); // coordenada Y
          casilla.add( matcher.group(4) ); // coordenada Z
          listaCasillas.add(casilla);
          continue;
        }

        matcher = elemento.matcher(linea);
        if ( matcher.matches() ){
          LinkedList<String> elemento = new LinkedList<String>();
          elemento.add( matcher.group(1) ); // nombre elemento
          elemento.add( matcher.group(2) ); // coordenada X
          elemento.add( matcher.group(3) ); // coordenada Y
          elemento.add( matcher.group(4) ); // coordenada Z
          listaElementos.add(elemento);
          continue;
        }

        // Ninguna declaración reconocida
        throw new ConfiguracionIncorrecta("Linea " + numLinea + ": " + "Declaración no esperada -> " + linea);
      }
    }
    } finally {
      // Closing the BufferedReader also closes the FileReader, and this runs even when
      // ConfiguracionIncorrecta is thrown.
      br.close();
    }
    return datos;
  }
}
