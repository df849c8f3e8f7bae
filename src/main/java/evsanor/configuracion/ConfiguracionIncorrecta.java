package evsanor.configuracion;

/**
 * Se lanza cuando un fichero de configuración contiene una sentencia incorrecta.
 */
public class ConfiguracionIncorrecta extends Exception {
  public ConfiguracionIncorrecta(String mensaje) {
    super(mensaje);
  }
}
