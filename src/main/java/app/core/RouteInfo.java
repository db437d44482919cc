package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a directions answer: its length and time summed over the legs, the first leg's
 * texts, the decoded overview line, and each step's instruction and line.
 */
public class RouteInfo {
    public int distanceMeters;
    public int durationSeconds;
    public String distance = "";
    public String duration = "";
    public List<LatLng> points = new ArrayList<>();
    public ArrayList<RouteInstruction> instructions = new ArrayList<>();
    public ArrayList<ArrayList<LatLng>> paths = new ArrayList<>();
}
