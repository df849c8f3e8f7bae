/*
 * Tests that procesar reads a file and returns a map with keys escenario, casillas and elementos,
 * each holding one token list per matching line, lower-cased and with spaces inside coordinates
 * removed. The tests also check that a bad line throws ConfiguracionIncorrecta with its physical
 * line number.
 */
package evsanor.configuracion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcesadorConfiguracionTest {
  @TempDir
  Path carpeta;

  /**
   * Writes the text to one fixed name in the per-test temporary folder, so a second call in the
   * same test would overwrite the first.
   */
  private String fichero(String contenido) throws Exception {
    Path ruta = carpeta.resolve("mundo.txt");
    Files.writeString(ruta, contenido);
    return ruta.toString();
  }

  @Test
  void procesaUnFicheroCorrecto() throws Exception {
    Map<String, List<List<String>>> datos = ProcesadorConfiguracion.procesar(fichero(
        "# mundo de prueba\n\nESCENARIO Mundo 4\n  casilla a (0,0,0)  \nCasilla B ( 0, 2 ,0 )\n"
        + "elemento cubo (1,2,2)\nelemento Bola (2,2,2)\n"));
    assertEquals(Map.of(
        "escenario", List.of(List.of("mundo", "4")),
        "casillas", List.of(List.of("a", "0", "0", "0"), List.of("b", "0", "2", "0")),
        "elementos", List.of(List.of("cubo", "1", "2", "2"), List.of("bola", "2", "2", "2"))), datos);
  }

  @Test
  void rechazaUnaLineaQueNoEntiendeConSuNumeroFisico() throws Exception {
    String ruta = fichero("# comentario\n\nescenario mundo 4\n  Casa a (0,0,0)\ncasilla b (0,0,0)\n");
    ConfiguracionIncorrecta error = assertThrows(ConfiguracionIncorrecta.class,
        () -> ProcesadorConfiguracion.procesar(ruta));
    assertEquals("Linea 4: Declaración no esperada -> casa a (0,0,0)", error.getMessage());
  }

  @Test
  void rechazaCoordenadasConSigno() throws Exception {
    // A minus sign makes the coordinate group unmatched, so the whole line counts as unexpected.
    String ruta = fichero("elemento cubo (1,-1,2)\n");
    ConfiguracionIncorrecta error = assertThrows(ConfiguracionIncorrecta.class,
        () -> ProcesadorConfiguracion.procesar(ruta));
    assertEquals("Linea 1: Declaración no esperada -> elemento cubo (1,-1,2)", error.getMessage());
  }

  @Test
  void unFicheroVacioDaLasTresClavesVacias() throws Exception {
    // An empty file still yields all three keys, each with an empty list.
    assertEquals(Map.of("escenario", List.of(), "casillas", List.of(), "elementos", List.of()),
        ProcesadorConfiguracion.procesar(fichero("")));
  }
}
