package app.example;

import app.util.AppHelpers;
import media.ParsableByteArray;

/** Calls a few of the helpers on fixed input and prints what they return. */
public final class HelpersExample {
    private HelpersExample() {
    }

    public static void main(String[] args) {
        String max = "18446744073709551615";
        System.out.println("parseULong(\"" + max + "\") = " + Long.toUnsignedString(AppHelpers.parseULong(max).value));
        System.out.println("parseULong(\"" + max + "0\") = " + AppHelpers.parseULong(max + "0"));

        // p - 1, with p = 2^128 - 2^97 - 1; twice it is p - 2 modulo p.
        int[] product = new int[4];
        AppHelpers.multiplyModInts(new int[] {2, 0, 0, 0}, new int[] {-2, -1, -1, -3}, product);
        System.out.printf("2 * (p - 1) mod p = 0x%08x%08x%08x%08x%n", product[3], product[2], product[1], product[0]);

        byte[] packet = {0x47, 0x01, 0x00, 0x20, 0x07, 0x10, 0, 0, 0, 0x01, (byte) 0x80, 0, 0, 0};
        System.out.println("parseFrameTimestamp(packet, 0, 0x100) = "
                + AppHelpers.parseFrameTimestamp(new ParsableByteArray(packet), 0, 0x100));
        System.out.println("getterName(\"name\") = " + AppHelpers.getterName("name"));
    }
}
