/*
 * Holds one line of a loan amortization schedule as plain strings. A writer fills it through the
 * setters and a reader takes the values back through the getters, with no conversion, validation
 * or derived fields in between. Only the default constructor exists, so every field is null until
 * its setter runs, and a getter called earlier returns null.
 */
package finance.calculator.loan.model;

/**
 * One row of an amortization schedule, as the table and chart fragments fill and read it. Every
 * value is kept as the text its writer made, either a number from String.valueOf or a value
 * already formatted for display.
 */
public class AmortizationRow {
    /**
     * The date-related fields (date, year, month, monthDate, paymentDate) are independent strings.
     * Setting one never updates another, so a writer must set each form a reader uses.
     */
    private String date;
    private String year;
    private String month;
    private String monthDate;
    private String paymentNumber;
    private String paymentDate;
    /**
     * Amounts come in pairs such as interest and interestPaid, or balance and remainingBalance.
     * Each is stored on its own and nothing ties the two together.
     */
    private String interest;
    private String interestPaid;
    private String principal;
    private String principalPaid;
    private String extraPayment;
    private String taxesAndFees;
    private String payment;
    private String total;
    private String totalPayment;
    private String balance;
    private String remainingBalance;

    /**
     * Getters return the stored string as it is. A reader that needs a number must parse it and
     * must know which form the writer used, since a display-formatted value may not parse with
     * Double.parseDouble.
     */
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }

    public void setMonth(String month) { this.month = month; }

    public void setMonthDate(String monthDate) { this.monthDate = monthDate; }

    public String getPaymentNumber() { return paymentNumber; }
    public void setPaymentNumber(String paymentNumber) { this.paymentNumber = paymentNumber; }

    public String getPaymentDate() { return paymentDate; }
    public void setPaymentDate(String paymentDate) { this.paymentDate = paymentDate; }

    public String getInterest() { return interest; }
    public void setInterest(String interest) { this.interest = interest; }

    public String getInterestPaid() { return interestPaid; }
    public void setInterestPaid(String interestPaid) { this.interestPaid = interestPaid; }

    public String getPrincipal() { return principal; }
    public void setPrincipal(String principal) { this.principal = principal; }

    public String getPrincipalPaid() { return principalPaid; }
    public void setPrincipalPaid(String principalPaid) { this.principalPaid = principalPaid; }

    public String getExtraPayment() { return extraPayment; }
    public void setExtraPayment(String extraPayment) { this.extraPayment = extraPayment; }

    public String getTaxesAndFees() { return taxesAndFees; }
    public void setTaxesAndFees(String taxesAndFees) { this.taxesAndFees = taxesAndFees; }

    public void setPayment(String payment) { this.payment = payment; }

    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }

    public String getTotalPayment() { return totalPayment; }
    public void setTotalPayment(String totalPayment) { this.totalPayment = totalPayment; }

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }

    public String getRemainingBalance() { return remainingBalance; }
    public void setRemainingBalance(String remainingBalance) { this.remainingBalance = remainingBalance; }
}
