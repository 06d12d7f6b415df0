package jallafen;

/**
 * Stands in for a task of the larger app that it registers at its start; this source holds no work for it, and
 * MainController only registers it.
 */
public class StartupTask {
}
