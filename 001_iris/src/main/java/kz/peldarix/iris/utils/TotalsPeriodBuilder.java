/*
 * Builds TotalsPeriod values either directly for one year or month, or in two steps. In the
 * two-step form, from() stores a start Year or Month in a private instance, and the matching to()
 * pairs it with an end value into a YearPeriod or MonthPeriod. Each instance fills only one of its
 * two fields, so the to() overload must match the from() overload that created it.
 */
package kz.peldarix.iris.utils;

import kz.peldarix.iris.model.IrisApiBase;

/**
 * Builds TotalsPeriod values for a single year or month, or for a range of them.
 */
public class TotalsPeriodBuilder {

    /**
     * Only the field for the private constructor that ran is set; the other stays null.
     */
    private IrisApiBase.Year year;
    private IrisApiBase.Month month;

    private TotalsPeriodBuilder(IrisApiBase.Year year) {
        this.year = year;
    }

    private TotalsPeriodBuilder(IrisApiBase.Month month) {
        this.month = month;
    }

    public static IrisApiBase.TotalsPeriod year(int year) {
        return IrisApiBase.TotalsPeriod.newBuilder().setYear(y(year)).build();
    }

    public static TotalsPeriodBuilder from(int year) {
        return new TotalsPeriodBuilder(y(year));
    }

    public IrisApiBase.TotalsPeriod to(int year) {
        // For example, from(2020).to(2023) yields begYear 2020 and endYear 2023. Nothing checks
        // that the begin year precedes the end year.
        IrisApiBase.YearPeriod period = IrisApiBase.YearPeriod.newBuilder().setBegYear(this.year).setEndYear(y(year)).build();
        return IrisApiBase.TotalsPeriod.newBuilder().setYearPeriod(period).build();
    }

    public static IrisApiBase.TotalsPeriod month(int year, int month) {
        return IrisApiBase.TotalsPeriod.newBuilder().setMonth(m(year, month)).build();
    }

    public static TotalsPeriodBuilder from(int year, int month) {
        return new TotalsPeriodBuilder(m(year, month));
    }

    /**
     * this.month is set only by from(int, int), so after from(int) it is null here.
     */
    public IrisApiBase.TotalsPeriod to(int year, int month) {
        IrisApiBase.MonthPeriod period = IrisApiBase.MonthPeriod.newBuilder().setBegMonth(this.month).setEndMonth(m(year, month)).build();
        return IrisApiBase.TotalsPeriod.newBuilder().setMonthPeriod(period).build();
    }

    private static IrisApiBase.Year y(int year) {
        return IrisApiBase.Year.newBuilder().setYear(year).build();
    }

    private static IrisApiBase.Month m(int year, int month) {
        // Year and month are passed through as given, with no range check in this class.
        return IrisApiBase.Month.newBuilder().setYear(year).setMonth(month).build();
    }
}
