/*
 * Plain mutable holder for one category index document; the five period fields and stocks hold raw
 * JSON text that readers parse themselves, and getName returns the name as set.
 */
package app.category;

/**
 * One category's index document (a sector, an industry or a country): the index history over
 * five periods, each a JSON array of points with a variation, and the JSON list of the stocks
 * the index is made of. Values are kept as text; a missing Firestore field is the text "null".
 */
public class CategoryDetails {

    public String name;
    public String threeYears;
    public String oneYear;
    public String threeMonths;
    public String oneMonth;
    public String oneWeek;
    public String stocks;

    public String getName() {
        return name;
    }
}
