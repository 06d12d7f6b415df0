package jallafen;

/** The sites the app offers on its home screen. */
public class ShareStore {
}
