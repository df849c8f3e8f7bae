/*
 * Prints the processed configuration of the file named by the first argument, or the error message
 * with exit status 1.
 */
import evsanor.configuracion.ConfiguracionIncorrecta;
import evsanor.configuracion.ProcesadorConfiguracion;

public class Ejemplo {
  public static void main(String[] args) throws java.io.IOException {
    try {
      System.out.println(ProcesadorConfiguracion.procesar(args[0]));
    } catch (ConfiguracionIncorrecta e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
