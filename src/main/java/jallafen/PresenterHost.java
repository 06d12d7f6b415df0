package jallafen;

/** The activity that hosts a presenter; it is also the presenter's view. */
public interface PresenterHost {
}
