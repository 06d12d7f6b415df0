package jallafen;

/** The activity that hosts a page; it is also the page's view. */
public interface FragmentHost {
}
