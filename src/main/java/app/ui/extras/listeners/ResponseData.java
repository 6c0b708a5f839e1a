package app.ui.extras.listeners;

/**
 * Used for storing the fields of a response record.
 */
public class ResponseData {

    public String id, name, type, description, url, status, message, timestamp, token;

    public ResponseData(String id, String name, String type, String desc, String url,
                        String status, String message, String timestamp, String token) {

        this.id = id;
        this.name = name;
        this.type = type;
        this.description = desc;
        this.url = url;
        this.status = status;
        this.message = message;
        this.timestamp = timestamp;
        this.token = token;
    }

    public String getToken() {
        // Placeholder tokens such as an empty string or "null" are returned as null.
        return isInvalidText(this.token) ? null : this.token;
    }

    /*
     * Tells whether the text is missing, empty or holds "null" or "undefined".
     */
    public static boolean isInvalidText(String text) {
        // The "null" check is case-insensitive and exact, while "undefined" matches anywhere, e.g.
        // "Undefined value".
        return text == null || text.isEmpty() || text.toLowerCase().equals("null")
                                               || text.toLowerCase().contains("undefined");
    }
}
