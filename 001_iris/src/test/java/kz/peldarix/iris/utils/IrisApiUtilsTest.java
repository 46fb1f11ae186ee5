/*
 * Exercises the static helpers of IrisApiUtils: converters between java.time values and the
 * protobuf Date, Time, DateTime, Decimal and Language messages, the TotalsPeriod start, end and
 * text helpers, the request builders, the prebuilt instrument filters, and error building together
 * with IrisApiException. Most checks feed one helper's output into another, so round trips show
 * which information each conversion keeps. Invalid fields are expected as IrisApiException with
 * EMC_BAD_PARAMS and a message naming each field out of range. Null input gives null from the
 * date, period-date and decimal converters, "ALL []" from totalsPeriodToString, and an exception
 * from the language converters. The tests share no state.
 */
package kz.peldarix.iris.utils;

import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_BAD_PARAMS;
import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR;
import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_UNKNOWN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import kz.peldarix.iris.exceptions.IrisApiException;
import kz.peldarix.iris.model.IrisApiBase;
import kz.peldarix.iris.model.IrisApiBase.TotalsPeriod;
import kz.peldarix.iris.model.IrisApiGraph;
import kz.peldarix.iris.model.IrisApiIndicators;
import kz.peldarix.iris.model.IrisApiSecs;

import org.junit.jupiter.api.Test;

class IrisApiUtilsTest {

    @Test
    void datesAndTimesConvertFormatAndCompare() throws Exception {
        // The 500 nanoseconds show that a DateTime keeps whole seconds only: converting back gives
        // ldt.withNano(0), not ldt.
        LocalDateTime ldt = LocalDateTime.of(2023, 1, 5, 9, 7, 3, 500);
        IrisApiBase.DateTime dt = IrisApiUtils.fromLocalDateTime(ldt);
        // fromDmyHms takes day, month and year before hour, minute and second, the reverse of
        // LocalDateTime.of, so 5, 1, 2023 is 5 January 2023.
        assertEquals(IrisApiUtils.fromDmyHms(5, 1, 2023, 9, 7, 3), dt);
        assertEquals(ldt.withNano(0), IrisApiUtils.toLocalDateTime(dt));
        assertEquals(LocalDate.of(2023, 1, 5), IrisApiUtils.toLocalDate(dt));
        assertEquals(IrisApiUtils.fromDMY(5, 1, 2023), IrisApiUtils.fromLocalDate(LocalDate.of(2023, 1, 5)));
        // The two texts use different layouts: dateToString gives zero-padded year-month-day,
        // while dateTimeToString gives day.month.year, a space, then the time.
        assertEquals("2023-01-05", IrisApiUtils.dateToString(dt.getDate()));
        assertEquals("05.01.2023 09:07:03", IrisApiUtils.dateTimeToString(dt));
        assertNull(IrisApiUtils.dateToString(null));
        assertNull(IrisApiUtils.toLocalDate((IrisApiBase.Date) null));

        // compare orders by date as a whole: 1 February is after 31 January even though day 1 is
        // smaller than day 31.
        assertTrue(IrisApiUtils.compare(IrisApiUtils.fromDMY(1, 2, 2023), IrisApiUtils.fromDMY(31, 1, 2023)) > 0);
        assertTrue(IrisApiUtils.compare(IrisApiUtils.fromHMS(9, 0, 0), IrisApiUtils.fromHMS(9, 0, 1)) < 0);
        // the time counts only when the dates are equal
        assertTrue(IrisApiUtils.compare(IrisApiUtils.fromDmyHms(1, 1, 2023, 23, 0, 0),
                IrisApiUtils.fromDmyHms(2, 1, 2023, 0, 0, 0)) < 0);
        // Both values come from the same ldt with its nanoseconds dropped, so they compare equal.
        assertEquals(0, IrisApiUtils.compare(dt, IrisApiUtils.fromLocalDateTime(ldt)));

        IrisApiIndicators.IndChangeRequest.Builder b = IrisApiIndicators.IndChangeRequest.newBuilder();
        // applayDate takes a target, a value and a setter, and calls the setter only for a
        // non-null value, so hasRequestDate stays false rather than holding a default date.
        IrisApiUtils.applayDate(b, (LocalDate) null, IrisApiIndicators.IndChangeRequest.Builder::setRequestDate);
        assertFalse(b.hasRequestDate());
        // Given a LocalDateTime, applayDate sets only its date part, equal to dt.getDate().
        IrisApiUtils.applayDate(b, ldt, IrisApiIndicators.IndChangeRequest.Builder::setRequestDate);
        assertEquals(dt.getDate(), b.getRequestDate());
        // The null Integer is skipped like the null date, so 7 is the only value that reaches
        // setTypeId.
        IrisApiUtils.applayInt32(b, null, IrisApiIndicators.IndChangeRequest.Builder::setTypeId);
        IrisApiUtils.applayInt32(b, 7, IrisApiIndicators.IndChangeRequest.Builder::setTypeId);
        assertEquals(7, b.getTypeId());
        IrisApiBase.ErrorMessage.Builder e = IrisApiBase.ErrorMessage.newBuilder();
        // A blank string ends as the empty message, so the builder's field holds no whitespace.
        IrisApiUtils.applayStr(e, " ", IrisApiBase.ErrorMessage.Builder::setMessage);
        assertEquals("", e.getMessage());
    }

    @Test
    void invalidDatesAndTimesAreBadParamsWithPerFieldMessages() {
        // fromDMY builds month 13 without complaint; the range check happens only when toLocalDate
        // converts it.
        IrisApiException month = assertThrows(IrisApiException.class,
                () -> IrisApiUtils.toLocalDate(IrisApiUtils.fromDMY(1, 13, 2023)));
        assertEquals(EMC_BAD_PARAMS, month.getErrorCode());
        // Per-field messages follow the pattern "Invalid <field> (valid low-high): value." and
        // keep the trailing period.
        assertEquals("Invalid month (valid 1-12): 13.", month.getMessage());

        // every field passes its own range, so the JDK's text is kept
        IrisApiException february = assertThrows(IrisApiException.class,
                () -> IrisApiUtils.toLocalDate(IrisApiUtils.fromDMY(31, 2, 2023)));
        // Whole-date failures carry EMC_BAD_PARAMS as well, the same code as the per-field ones.
        assertEquals(EMC_BAD_PARAMS, february.getErrorCode());
        assertEquals("Invalid date 'FEBRUARY 31'", february.getMessage());

        IrisApiException dateTime = assertThrows(IrisApiException.class,
                () -> IrisApiUtils.toLocalDateTime(IrisApiUtils.fromDmyHms(0, 13, 2023, 25, 0, 60)));
        // Every bad field is reported in one message, in the order month, day, hour, second,
        // joined by spaces; year 2023 and minute 0 pass and add nothing.
        assertEquals("Invalid month (valid 1-12): 13. Invalid day (valid 1-31): 0. "
                + "Invalid hour (valid 0-23): 25. Invalid second (valid 0-59): 60.", dateTime.getMessage());
    }

    @Test
    void totalsPeriodsGiveStartEndAndText() throws Exception {
        // TotalsPeriodBuilder.month takes the year first, then the month.
        TotalsPeriod month = TotalsPeriodBuilder.month(2024, 2);
        assertEquals(LocalDate.of(2024, 2, 1), IrisApiUtils.totalsPeriodStartDate(month));
        // A month period ends on its last day and follows leap years: February 2024 ends on the
        // 29th, February 2023 on the 28th.
        assertEquals(LocalDate.of(2024, 2, 29), IrisApiUtils.totalsPeriodEndDate(month));
        assertEquals(LocalDate.of(2023, 2, 28), IrisApiUtils.totalsPeriodEndDate(TotalsPeriodBuilder.month(2023, 2)));
        // A day period starts and ends on the same date.
        TotalsPeriod day = TotalsPeriod.newBuilder().setDay(IrisApiUtils.fromDMY(9, 3, 2024)).build();
        assertEquals(LocalDate.of(2024, 3, 9), IrisApiUtils.totalsPeriodStartDate(day));
        assertEquals(LocalDate.of(2024, 3, 9), IrisApiUtils.totalsPeriodEndDate(day));
        assertNull(IrisApiUtils.totalsPeriodStartDate(null));

        // The text is the period kind followed by its fields in brackets, year first: month(2024,
        // 2) gives "MONTH [2024,2]".
        assertEquals("MONTH [2024,2]", IrisApiUtils.totalsPeriodToString(month));
        assertEquals("DAY [2024,3,9]", IrisApiUtils.totalsPeriodToString(day));
        assertEquals("YEAR [2020]", IrisApiUtils.totalsPeriodToString(TotalsPeriodBuilder.year(2020)));
        // A from/to range keeps the kind of its ends and joins them with a hyphen inside a single
        // pair of brackets.
        assertEquals("YEAR [2020-2022]", IrisApiUtils.totalsPeriodToString(TotalsPeriodBuilder.from(2020).to(2022)));
        assertEquals("MONTH [2020,11-2021,2]",
                IrisApiUtils.totalsPeriodToString(TotalsPeriodBuilder.from(2020, 11).to(2021, 2)));
        // Null reads as ALL, while a period with no kind set reads as UNKNOWN; both have empty
        // brackets.
        assertEquals("ALL []", IrisApiUtils.totalsPeriodToString(null));
        assertEquals("UNKNOWN []", IrisApiUtils.totalsPeriodToString(TotalsPeriod.getDefaultInstance()));
    }

    @Test
    void onlyDayAndMonthPeriodsHaveDates() {
        TotalsPeriod week = TotalsPeriod.newBuilder()
                .setWeek(IrisApiBase.Week.newBuilder().setYear(2024).setWeek(5)).build();
        assertEquals("WEEK [2024,5]", IrisApiUtils.totalsPeriodToString(week));
        // WEEK and YEAR periods have a text but no dates: start and end both throw, with
        // EMC_BAD_PARAMS and the "Bad period" prefix followed by the period.
        for (TotalsPeriod period : new TotalsPeriod[] {week, TotalsPeriodBuilder.year(2024)}) {
            IrisApiException start = assertThrows(IrisApiException.class, () -> IrisApiUtils.totalsPeriodStartDate(period));
            assertEquals(EMC_BAD_PARAMS, start.getErrorCode());
            assertTrue(start.getMessage().startsWith("Bad period (only DAY and MONTH are supported at this moment): "));
            assertThrows(IrisApiException.class, () -> IrisApiUtils.totalsPeriodEndDate(period));
        }
        // Month 13 in a month period fails the per-field check on the end date, just as it does in
        // toLocalDate.
        IrisApiException month = assertThrows(IrisApiException.class,
                () -> IrisApiUtils.totalsPeriodEndDate(TotalsPeriodBuilder.month(2024, 13)));
        assertEquals("Invalid month (valid 1-12): 13.", month.getMessage());
        // 30 February fails even in the leap year 2024.
        IrisApiException day = assertThrows(IrisApiException.class, () -> IrisApiUtils.totalsPeriodStartDate(
                TotalsPeriod.newBuilder().setDay(IrisApiUtils.fromDMY(30, 2, 2024)).build()));
        assertEquals(EMC_BAD_PARAMS, day.getErrorCode());
    }

    @Test
    void decimalsConvertAndRound() {
        // toDecimal writes plain digits without an exponent, so 1E+3 becomes "1000".
        assertEquals("1000", IrisApiUtils.toDecimal(new BigDecimal("1E+3")).getValue());
        assertEquals("-5", IrisApiUtils.toDecimal(-5).getValue());
        assertEquals("12", IrisApiUtils.toDecimal(12L).getValue());
        assertNull(IrisApiUtils.toDecimal((String) null));
        // Text that can't be parsed throws NumberFormatException, not IrisApiException.
        assertThrows(NumberFormatException.class, () -> IrisApiUtils.toDecimal("abc"));
        // fromDecimal keeps the scale: "2.50" comes back as 2.50, which BigDecimal.equals tells
        // apart from 2.5.
        assertEquals(new BigDecimal("2.50"), IrisApiUtils.fromDecimal(IrisApiUtils.toDecimal("2.50")));
        // Blank text and a comma separator both give null instead of an exception, so fromDecimal
        // tolerates text that toDecimal refuses.
        assertNull(IrisApiUtils.fromDecimal(IrisApiBase.Decimal.newBuilder().setValue(" ").build()));
        assertNull(IrisApiUtils.fromDecimal(IrisApiBase.Decimal.newBuilder().setValue("1,5").build()));
        assertNull(IrisApiUtils.fromDecimal(null));

        // A one-element array serves as the target, and the setter lambda stores into slot 0, so
        // the applay helpers work with any target that has a matching setter.
        IrisApiBase.Decimal[] applied = new IrisApiBase.Decimal[1];
        // Accuracy counts decimal places, and the tie goes up: 2.345 at two places becomes 2.35.
        IrisApiUtils.applayDecimalWithAccuracy(applied, new BigDecimal("2.345"), (a, v) -> a[0] = v, 2);
        assertEquals("2.35", applied[0].getValue());
        // Negative accuracy rounds to the left of the point: 1250 at -2 becomes 1300, written out
        // in full.
        IrisApiUtils.applayDecimalWithAccuracy(applied, new BigDecimal("1250"), (a, v) -> a[0] = v, -2);
        assertEquals("1300", applied[0].getValue());
        IrisApiUtils.applayDecimal(applied, 7L, (a, v) -> a[0] = v);
        assertEquals("7", applied[0].getValue());
        // A null BigDecimal skips the setter, so the earlier "7" is left in place.
        IrisApiUtils.applayDecimal(applied, (BigDecimal) null, (a, v) -> a[0] = v);
        assertEquals("7", applied[0].getValue());
    }

    @Test
    void languagesAreRecognisedOrRefused() throws Exception {
        // Surrounding spaces are trimmed and lowercase input matches RU; fromLanguage gives back
        // the lowercase code.
        assertEquals(IrisApiBase.Language.RU, IrisApiUtils.toLanguage(" ru "));
        assertEquals("ru", IrisApiUtils.fromLanguage(IrisApiBase.Language.RU));
        IrisApiException unknown = assertThrows(IrisApiException.class, () -> IrisApiUtils.toLanguage("xx"));
        assertEquals(EMC_BAD_PARAMS, unknown.getErrorCode());
        assertEquals("Unrecognized language: [xx]", unknown.getMessage());
        // For null, the message has no bracketed value.
        assertEquals("Unrecognized language",
                assertThrows(IrisApiException.class, () -> IrisApiUtils.toLanguage(null)).getMessage());
        // The UNRECOGNIZED constant is refused both ways, even when it is named in lowercase text.
        assertThrows(IrisApiException.class, () -> IrisApiUtils.toLanguage("unrecognized"));
        assertThrows(IrisApiException.class, () -> IrisApiUtils.fromLanguage(IrisApiBase.Language.UNRECOGNIZED));
        assertThrows(IrisApiException.class, () -> IrisApiUtils.fromLanguage(null));
    }

    @Test
    void requestBuildersAndFilters() {
        TotalsPeriod period = TotalsPeriodBuilder.month(2024, 1);
        // The two-argument form leaves needEmptyIntervals false; the three-argument form sets it.
        IrisApiGraph.GraphRequest graph = IrisApiUtils.createGraphRequest(period, 42);
        assertEquals(42, graph.getSecurityId());
        assertEquals(period, graph.getPeriod());
        assertFalse(graph.getNeedEmptyIntervals());
        assertTrue(IrisApiUtils.createGraphRequest(period, 42, true).getNeedEmptyIntervals());

        // createHeatmapRequest fills the depth with HD_DAY by itself.
        IrisApiGraph.HeatmapRequest heatmap = IrisApiUtils.createHeatmapRequest(IrisApiGraph.HeatmapType.HT_ALL);
        assertEquals(IrisApiGraph.HeatmapDepth.HD_DAY, heatmap.getDepth());

        IrisApiIndicators.IndChangeRequest change = IrisApiUtils.createIndChangeRequest(3, LocalDate.of(2024, 5, 6));
        assertEquals(3, change.getTypeId());
        assertEquals(IrisApiUtils.fromDMY(6, 5, 2024), change.getRequestDate());
        // Without a date argument, createIndChangeRequest sets no request date at all.
        assertFalse(IrisApiUtils.createIndChangeRequest(3).hasRequestDate());

        // rangeOf takes the first index, then the count.
        IrisApiBase.Range range = IrisApiUtils.rangeOf(20, 10);
        assertEquals(20, range.getFirst());
        assertEquals(10, range.getCount());

        // The filters are ready-made constants; the shares filter lists SHARES as its first sec
        // type.
        assertEquals(IrisApiSecs.SecType.SHARES, IrisApiUtils.FILTER_SHARES_ON_KASE.getSecType(0));
        assertEquals(IrisApiSecs.GovernmentSelector.GS_GOVERNMENT, IrisApiUtils.FILTER_GZB_ON_KASE.getGovernment());
        // The bonds and GZB filters differ; the GZB one selects GS_GOVERNMENT.
        assertNotEquals(IrisApiUtils.FILTER_BONDS_ON_KASE, IrisApiUtils.FILTER_GZB_ON_KASE);
        // Trade filters wrap an instruments filter with a confirmed flag: FILTER_GZB_ON_KASE_TRADE
        // holds FILTER_GZB_ON_KASE with the flag false.
        assertTrue(IrisApiUtils.FILTER_BONDS_ON_KASE_TRADE_CONFIRMED.getConfirmed());
        assertFalse(IrisApiUtils.FILTER_GZB_ON_KASE_TRADE.getConfirmed());
        assertEquals(IrisApiUtils.FILTER_GZB_ON_KASE, IrisApiUtils.FILTER_GZB_ON_KASE_TRADE.getInstrumentsFilter());
    }

    @Test
    void errorsCarryCodesAndMessages() {
        // With no message, the exception's class name becomes the text and the code defaults to
        // EMC_UNKNOWN.
        IrisApiBase.ErrorMessage fromCause = IrisApiUtils.error(new IllegalStateException());
        assertEquals(EMC_UNKNOWN, fromCause.getCode());
        assertEquals("java.lang.IllegalStateException", fromCause.getMessage());
        assertEquals("broken", IrisApiUtils.error(new RuntimeException("broken"), EMC_BAD_PARAMS).getMessage());
        // A null code falls back to EMC_PROC_ERROR, not EMC_UNKNOWN, and a null text falls back to
        // "No message".
        IrisApiBase.ErrorMessage noCode = IrisApiUtils.error((String) null, null);
        assertEquals(EMC_PROC_ERROR, noCode.getCode());
        assertEquals("No message", noCode.getMessage());

        // The message-only constructor defaults the code to EMC_UNKNOWN.
        assertEquals(EMC_UNKNOWN, new IrisApiException("x").getErrorCode());
        // The code-only constructor uses the code's name as the message.
        IrisApiBase.ErrorMessage byCode = new IrisApiException(EMC_PROC_ERROR).getIrisApiErrorMessage();
        assertEquals(EMC_PROC_ERROR, byCode.getCode());
        assertEquals("EMC_PROC_ERROR", byCode.getMessage());
        // With a cause, the message comes from the cause and the code from the argument.
        IrisApiBase.ErrorMessage withCause = new IrisApiException(new RuntimeException("cause"), EMC_BAD_PARAMS)
                .getIrisApiErrorMessage();
        assertEquals("cause", withCause.getMessage());
        assertEquals(EMC_BAD_PARAMS, withCause.getCode());
        // a cause without a message leaves no message, so the error text falls back
        assertEquals("No message", new IrisApiException(new RuntimeException()).getIrisApiErrorMessage().getMessage());
    }
}
