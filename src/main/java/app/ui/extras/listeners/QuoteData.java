/*
 * Holds one quote's descriptive text and its price figures as floats. The constructor sets the
 * text fields, and setValues fills in the numbers afterwards.
 */
package app.ui.extras.listeners;

public class QuoteData {

    public String name, exchange, currency, description, notes, symbol;
    public float closePrice, openPrice, highPrice, lowPrice,
                     previousClose, lastPrice, changeValue, changePercent, volume;

    public QuoteData(String name, String exchange, String currency, String description, String notes) {

        this.name = name;
        this.exchange = exchange;
        this.currency = currency;
        // Turns each two-character sequence of a backslash followed by n into a real line break; a
        // null description or null notes throws.
        this.description = description.replaceAll("\\\\n", "\n");
        this.notes = notes.replaceAll("\\\\n", "\n");
    }

    public void setValues(Double lastPrice, Double openPrice, Double previousClose,
                             Double changeValue, Double changePct, Double closePrice,
                             Double lowPrice, Double volume, Double highPrice) {

        // Each missing figure becomes 0, so a zero cannot be told apart from an absent value.
        // Converting Double to float can lose precision; for example, whole numbers above
        // 16,777,216 are no longer all exact.
        this.closePrice = closePrice != null ? closePrice.floatValue() : 0;
        this.openPrice = openPrice != null ? openPrice.floatValue() : 0;
        this.highPrice = highPrice != null ? highPrice.floatValue() : 0;
        this.lowPrice = lowPrice != null ? lowPrice.floatValue() : 0;
        this.previousClose = previousClose != null ? previousClose.floatValue() : 0;
        this.lastPrice = lastPrice != null ? lastPrice.floatValue() : 0;
        this.changeValue = changeValue != null ? changeValue.floatValue() : 0;
        this.changePercent = changePct != null ? changePct.floatValue() : 0;
        this.volume = volume != null ? volume.floatValue() : 0;
    }
}
