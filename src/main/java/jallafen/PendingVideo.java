package jallafen;

/** The video task the video screen plays next. */
public class PendingVideo extends ListItem {
    public PendingVideo(ListItem item) {
        super(item.id, item.type, item.url);
    }
}
