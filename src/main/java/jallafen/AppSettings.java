package jallafen;

/** App-wide settings handed to the providers. */
public class AppSettings {
    public String databaseName;
}
