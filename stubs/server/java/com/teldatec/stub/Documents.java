/*
 * Stand-in for the app's backend (stubs/server): what the server makes rather than looks up: the loan offer's
 * EMI schedule, small PDF documents, the captcha image, the Aadhaar photo and the face-match score.
 */
package com.teldatec.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

final class Documents {
    private Documents() {}

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    /** One instalment of a schedule. */
    static final class Row {
        LocalDate start, end;
        double opening, principal, interest, emi, closing;
        boolean paid;

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("startDate", start.toString());
            m.put("endDate", end.toString());
            m.put("currency", "INR");
            m.put("principalOpening", opening);
            m.put("principal", principal);
            m.put("interest", interest);
            m.put("emi", emi);
            m.put("principalClosing", closing);
            return m;
        }
    }

    /**
     * Months > 0: n equal instalments, EMI = P·r(1+r)^n/((1+r)^n−1) with r = rate/12/100, interest on the
     * opening balance, the last row closing the balance. Otherwise one bullet repayment after `days`, simple
     * interest P·rate·days/365/100.
     */
    static List<Row> schedule(int principal, int ratePercent, int months, int days, LocalDate from) {
        List<Row> rows = new ArrayList<>();
        if (months > 0) {
            double r = ratePercent / 12.0 / 100.0;
            double emi = round2(r == 0 ? (double) principal / months
                    : principal * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1));
            double balance = principal;
            for (int i = 0; i < months; i++) {
                Row row = new Row();
                row.start = from.plusMonths(i);
                row.end = from.plusMonths(i + 1);
                row.opening = round2(balance);
                row.interest = round2(balance * r);
                row.principal = i == months - 1 ? row.opening : round2(emi - row.interest);
                row.emi = i == months - 1 ? round2(row.principal + row.interest) : emi;
                balance = round2(balance - row.principal);
                row.closing = Math.max(0, balance);
                rows.add(row);
            }
        } else {
            Row row = new Row();
            row.start = from;
            row.end = from.plusDays(days);
            row.opening = principal;
            row.interest = round2(principal * (double) ratePercent * days / 365.0 / 100.0);
            row.principal = principal;
            row.emi = round2(principal + row.interest);
            row.closing = 0;
            rows.add(row);
        }
        return rows;
    }

    /** A one-page PDF (PDF 1.4, Helvetica) with the given lines, as base64. */
    static String pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + esc(title) + ") Tj /F1 10 Tf");
        for (String line : lines) text.append(" 0 -16 Td (").append(esc(line)).append(") Tj");
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace("₹", "Rs. ");
    }

    /** 5x7 digit glyphs, one string of 35 cells each, for the captcha (no fonts needed). */
    private static final String[] DIGITS = {
        " ### #   ##  ### # ###  ##   # ### ", "  #   ##    #    #    #    #   ### ", " ### #   #    #   #   #   #   #####",
        " ### #   #    #  ##     ##   # ### ", "   #   ##  # # #  # #####   #    # ", "######    ####     #    ##   # ### ",
        " ### #    #    #### #   ##   # ### ", "#####    #   #   #   #    #    #   ", " ### #   ##   # ### #   ##   # ### ",
        " ### #   ##   # ####    #    # ### ",
    };

    /** The captcha text drawn as a PNG, base64. */
    static String captchaPng(String text, Random random) {
        int scale = 5, width = text.length() * 7 * scale + 20, height = 7 * scale + 20;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(235, 238, 245));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(150, 160, 190));
        for (int i = 0; i < 6; i++) g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        g.setColor(new Color(30, 40, 90));
        for (int c = 0; c < text.length(); c++) {
            String glyph = DIGITS[text.charAt(c) - '0'];
            int x0 = 10 + c * 7 * scale, y0 = 10 + random.nextInt(5) - 2;
            for (int cell = 0; cell < 35; cell++) {
                if (glyph.charAt(cell) == '#') g.fillRect(x0 + cell % 5 * scale, y0 + cell / 5 * scale, scale, scale);
            }
        }
        g.dispose();
        return encode(image, "png");
    }

    /** A plain portrait (head and shoulders) whose colours follow the seed, as base64 JPEG. */
    static String portraitJpeg(long seed) {
        Random random = new Random(seed);
        BufferedImage image = new BufferedImage(120, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(200 + random.nextInt(40), 210 + random.nextInt(40), 230));
        g.fillRect(0, 0, 120, 150);
        g.setColor(new Color(40 + random.nextInt(80), 60 + random.nextInt(80), 120 + random.nextInt(80)));
        g.fillOval(15, 100, 90, 90);
        g.setColor(new Color(150 + random.nextInt(60), 110 + random.nextInt(40), 80 + random.nextInt(40)));
        g.fillOval(35, 30, 50, 65);
        g.dispose();
        return encode(image, "jpg");
    }

    /** A logo: one filled circle whose colour follows the name. */
    static String logoPng(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF000000 | (name.hashCode() & 0x7F7F7F), true));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        return encode(image, "png");
    }

    private static String encode(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 − mean absolute difference of the two images as 16x16 grey thumbnails (0..1); -1 if one is unreadable. */
    static double faceMatch(String firstBase64, String secondBase64) {
        int[] a = thumbnail(firstBase64), b = thumbnail(secondBase64);
        if (a == null || b == null) return -1;
        double diff = 0;
        for (int i = 0; i < a.length; i++) diff += Math.abs(a[i] - b[i]);
        return round2(1 - diff / a.length / 255.0);
    }

    private static int[] thumbnail(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image == null) return null;
            int[] grey = new int[256];
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    int rgb = image.getRGB(x * image.getWidth() / 16, y * image.getHeight() / 16);
                    grey[y * 16 + x] = ((rgb >> 16 & 255) * 30 + (rgb >> 8 & 255) * 59 + (rgb & 255) * 11) / 100;
                }
            }
            return grey;
        } catch (Exception e) {
            return null;
        }
    }
}
