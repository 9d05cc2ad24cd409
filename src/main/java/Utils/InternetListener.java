package Utils;

/**
 * Callback carrying the new connectivity state.
 */
public interface InternetListener {
    // implementing class know the status of internet
    void isConnected(boolean isConnected);
}
