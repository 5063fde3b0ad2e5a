package app.dialogs;

/**
 * The screen that lists quick-pay favourites (PayBills_ServiceListFramnet), as the favourites
 * adapter holds it; its row listeners hand the chosen favourite back to that screen.
 */
public interface FavouriteActionListener {
}
