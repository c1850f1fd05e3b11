package com.teldatec.stub;

import java.time.LocalDate;
import java.util.function.BiFunction;

/**
 * Tests' start after the loan: a customer who logged in through the server's own OTP endpoints and holds a
 * disbursed, ACTIVE loan (state TERMINATED + module ACTIVE, as the server's disbursal poll leaves it), one bank
 * account, and optionally closed past loans (the server's pastLoan).
 */
public final class FixtureAfter {
    private FixtureAfter() {}

    /**
     * Logs phone in and gives it an active loan plus pastLoans closed ones. Returns "token leafPin intermediatePin":
     * the xcc-auth token and the certificate pins auth/v2/ssl-config hands the splash.
     */
    @SuppressWarnings("unchecked")
    public static String activeLoan(String phone, int pastLoans) {
        Object backend = System.getProperties().get("teldatec.stub.control");
        if (backend == null) throw new IllegalStateException("StubBackend.start() was not called");
        return ((BiFunction<String, String, String>) backend).apply("loan", phone + " " + pastLoans + " false");
    }

    /** The same borrower after the last instalment was paid: loan and customer MARKED_FOR_CLOSURE, as settle leaves them. */
    @SuppressWarnings("unchecked")
    public static String paidUp(String phone) {
        return ((BiFunction<String, String, String>) System.getProperties().get("teldatec.stub.control")).apply("loan", phone + " 0 true");
    }

    static String build(StubBackend backend, String argument) {
        Endpoints e = backend.endpoints;
        String[] a = argument.split(" ");
        String phone = a[0];
        synchronized (e) {
            String token = FixtureStart.login(backend, phone);
            Endpoints.Customer c = e.customer(token);
            for (int i = Integer.parseInt(a[1]); i > 0; i--) e.pastLoan(c, i + 1);
            c.firstName = "Meera";
            c.lastName = "Iyer";
            c.gender = "FEMALE";
            c.email = "meera.iyer@example.com";
            c.kycDone = true;
            if (c.loans.size() > 0) c.journeyType = "REPEAT_CUSTOMER_JOURNEY";
            Endpoints.Account account = new Endpoints.Account();
            account.id = "BA10000001";
            account.number = "123456789012";
            account.ifsc = "HDFC0001234";
            account.bank = "HDFC Bank";
            account.type = "SAVINGS";
            account.holder = "MEERA IYER";
            c.accounts.add(account);
            Endpoints.Loan l = new Endpoints.Loan();
            l.productCode = "PL";
            l.principal = 10000;
            l.months = 3;
            l.rate = Endpoints.rate();
            l.processingFee = 250;
            l.disbursed = 10000 - 295;
            l.account = account;
            l.applicationNumber = "APP100000001";
            l.accountNumber = "TLN1000000001";
            l.status = "ACTIVE";
            l.disbursalDate = LocalDate.parse(StubBackend.setting("today", LocalDate.now().toString())).minusDays(25);
            l.rows = Documents.schedule(l.principal, l.rate, l.months, 0, l.disbursalDate);
            c.loans.add(l);
            boolean paid = Boolean.parseBoolean(a[2]);
            if (paid) {
                l.rows.forEach(r -> r.paid = true);
                l.status = "MARKED_FOR_CLOSURE";
            }
            c.module = l.status;
            c.state = "TERMINATED";
            c.status = "ALLOWED";
            return token + " " + backend.leafPin + " " + backend.intermediatePin;
        }
    }

}
