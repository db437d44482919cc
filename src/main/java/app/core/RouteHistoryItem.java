package app.core;

/**
 * One saved route row (history or favourites), column by column; never null ("" for an empty
 * column). name/address are the start and destination texts, start/stop1/stop2 the stop texts,
 * stop3..stop8 the walking, driving, transit, airline, km and miles flags ("yes"/"no"), flag the
 * favourite flag, note/extra1 the start and destination points and extra2..extra4 the stop points
 * ("lat/lng: (a,b)", or "no,no" for no stop).
 */
public class RouteHistoryItem {
    public String id, name, address, start, stop1, stop2, stop3, stop4, stop5, stop6, stop7, stop8, flag, note,
            extra1, extra2, extra3, extra4;
}
