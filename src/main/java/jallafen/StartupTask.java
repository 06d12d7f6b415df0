package jallafen;

/** A task the app registers at its start. */
public class StartupTask {
}
