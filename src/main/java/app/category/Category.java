/*
 * Plain holder for one category's name and its variation over five periods as strings; the two
 * enums name the groupings and periods.
 */
package app.category;

public class Category {

    public String name;
    public String threeYears;
    public String oneYear;
    public String threeMonths;
    public String oneMonth;
    public String oneWeek;

    public enum Grouping {
        sectors,
        industries,
        countries,
    }

    public enum Period {
        threeYears,
        oneYear,
        threeMonths,
        oneMonth,
        oneWeek,
    }
}
