/*
 * Holds two kinds of fixed data as public static final members: int constants that name positions,
 * and int arrays of values. The class declares no methods, so callers read a value by taking one
 * of the arrays and indexing into it with one of the int constants. Many index constants share the
 * same number, so a constant only means something once it is paired with a particular array.
 * Arrays with similar contents often place the same value at different positions, so an index is
 * tied to one array and cannot be reused with another.
 */
package app.resources.ids;

/**
 * Marked final so it cannot be subclassed, and every member is static, so any instance would carry
 * no state of its own. Code uses it only through ResourceIds.member references.
 */
public final class ResourceIds {
    /**
     * Each int here is a compile-time constant, so Java copies its value into the calling code
     * when that code is compiled. Changing a number means recompiling every class that uses it, or
     * those classes keep the old value. As a position, indexA0 = 11 reads the twelfth element, so
     * the array it is used with must have at least 12 entries.
     */
    public static final int indexA0 = 11;
    public static final int indexA1 = 5;
    public static final int indexA4 = 7;
    public static final int indexA5 = 1;
    public static final int indexA6 = 37;
    public static final int indexB0 = 12;
    public static final int indexB1 = 6;
    /**
     * Values repeat across names: indexB3, indexD, indexE3, indexH3 and indexK3 all equal 0. A
     * search by value therefore finds many constants, and renumbering one of them moves no others.
     */
    public static final int indexB3 = 0;
    public static final int indexB4 = 8;
    public static final int indexB5 = 2;
    public static final int indexB6 = 38;
    public static final int indexC0 = 13;
    public static final int indexC1 = 7;
    public static final int indexC3 = 1;
    public static final int indexC4 = 9;
    public static final int indexC5 = 3;
    public static final int indexC6 = 39;
    /**
     * Starts a run of unsuffixed names that counts up by one, indexD = 0 through indexJ = 6. A
     * second such run begins again at 0 with indexN, so the same number appears once in each run.
     */
    public static final int indexD = 0;
    public static final int indexD0 = 14;
    public static final int indexD1 = 8;
    public static final int indexD5 = 4;
    public static final int indexD6 = 40;
    public static final int indexE = 1;
    public static final int indexE0 = 15;
    public static final int indexE1 = 9;
    public static final int indexE3 = 0;
    public static final int indexE5 = 5;
    public static final int indexE6 = 41;
    public static final int indexF = 2;
    public static final int indexF0 = 16;
    public static final int indexF1 = 10;
    public static final int indexF3 = 1;
    public static final int indexF5 = 6;
    public static final int indexF6 = 42;
    public static final int indexG = 3;
    public static final int indexG0 = 17;
    public static final int indexG1 = 11;
    /**
     * In the constants ending in 2, indexG2 and indexI2 are both 0, and the series then climbs
     * from indexJ2 = 1. Both constants therefore read the first element of whatever array they are
     * applied to.
     */
    public static final int indexG2 = 0;
    public static final int indexG5 = 7;
    public static final int indexG6 = 43;
    public static final int indexH = 4;
    public static final int indexH0 = 18;
    public static final int indexH1 = 12;
    public static final int indexH3 = 0;
    /**
     * indexH4 and indexI4 start the constants ending in 4 at 0 and 1, and that series continues
     * through indexO4 = 7. Later constants ending in 4, indexY4 = 0 and indexZ4 = 1, begin again
     * at 0.
     */
    public static final int indexH4 = 0;
    public static final int indexH5 = 8;
    public static final int indexH6 = 44;
    public static final int indexI = 5;
    public static final int indexI0 = 19;
    public static final int indexI1 = 13;
    public static final int indexI2 = 0;
    public static final int indexI3 = 1;
    public static final int indexI4 = 1;
    public static final int indexI5 = 9;
    public static final int indexI6 = 45;
    public static final int indexJ = 6;
    public static final int indexJ0 = 20;
    public static final int indexJ1 = 14;
    public static final int indexJ2 = 1;
    public static final int indexJ4 = 2;
    public static final int indexJ5 = 10;
    public static final int indexJ6 = 46;
    public static final int indexK0 = 21;
    public static final int indexK1 = 15;
    public static final int indexK2 = 2;
    public static final int indexK3 = 0;
    public static final int indexK4 = 3;
    /**
     * The constants ending in 5 are not consecutive here: indexJ5 = 10 is followed by indexK5 = 12
     * and then indexL5 = 14, so no constant in this list gives positions 11 or 13. Code that loops
     * from one constant to the next by adding one would land on those unnamed positions.
     */
    public static final int indexK5 = 12;
    public static final int indexK6 = 47;
    public static final int indexL0 = 22;
    public static final int indexL1 = 16;
    public static final int indexL2 = 3;
    public static final int indexL3 = 1;
    public static final int indexL4 = 4;
    public static final int indexL5 = 14;
    public static final int indexL6 = 48;
    public static final int indexM0 = 23;
    public static final int indexM2 = 4;
    public static final int indexM3 = 2;
    public static final int indexM4 = 5;
    public static final int indexM6 = 49;
    /**
     * The constants ending in 5 and 1 also restart low: indexN5 = 0, indexN1 = 0 and indexO1 = 1.
     * Each restart means the same number is used for a different array than the higher values
     * before it.
     */
    public static final int indexN = 0;
    public static final int indexN0 = 24;
    public static final int indexN1 = 0;
    public static final int indexN2 = 5;
    public static final int indexN4 = 6;
    public static final int indexN5 = 0;
    public static final int indexN6 = 50;
    public static final int indexO = 1;
    public static final int indexO0 = 25;
    public static final int indexO1 = 1;
    public static final int indexO2 = 6;
    public static final int indexO3 = 0;
    public static final int indexO4 = 7;
    public static final int indexO6 = 51;
    public static final int indexP = 2;
    public static final int indexP0 = 26;
    public static final int indexP2 = 7;
    public static final int indexP3 = 1;
    public static final int indexP5 = 0;
    public static final int indexP6 = 52;
    public static final int indexQ = 3;
    public static final int indexQ0 = 27;
    public static final int indexQ2 = 8;
    public static final int indexQ3 = 2;
    public static final int indexQ5 = 1;
    /**
     * The constants ending in 6 jump from indexP6 = 52 to indexQ6 = 55, so positions 53 and 54
     * have no name here. indexQ6 reads element 55, which needs an array of at least 56 entries. A
     * shorter array throws ArrayIndexOutOfBoundsException at the read.
     */
    public static final int indexQ6 = 55;
    public static final int indexR = 4;
    public static final int indexR0 = 28;
    public static final int indexR2 = 9;
    public static final int indexR5 = 2;
    public static final int indexR6 = 56;
    public static final int indexS = 5;
    public static final int indexS0 = 29;
    public static final int indexS2 = 10;
    public static final int indexS5 = 3;
    public static final int indexS6 = 57;
    public static final int indexT = 6;
    public static final int indexT0 = 30;
    public static final int indexT2 = 11;
    public static final int indexT3 = 0;
    public static final int indexT5 = 4;
    public static final int indexT6 = 58;
    public static final int indexU = 7;
    public static final int indexU0 = 31;
    public static final int indexU2 = 12;
    public static final int indexU5 = 5;
    public static final int indexU6 = 59;
    public static final int indexV = 8;
    public static final int indexV0 = 32;
    public static final int indexV2 = 13;
    public static final int indexV5 = 6;
    public static final int indexV6 = 60;
    public static final int indexW = 9;
    public static final int indexW0 = 33;
    public static final int indexW2 = 14;
    public static final int indexW5 = 7;
    public static final int indexW6 = 61;
    public static final int indexX = 10;
    public static final int indexX0 = 34;
    public static final int indexX2 = 15;
    public static final int indexX5 = 8;
    public static final int indexX6 = 62;
    public static final int indexY = 11;
    public static final int indexY0 = 35;
    public static final int indexY2 = 16;
    public static final int indexY4 = 0;
    public static final int indexY5 = 9;
    public static final int indexZ0 = 36;
    /**
     * indexZ2 = 19 follows indexY2 = 16, so the constants ending in 2 have no name for positions
     * 17 and 18. Only an array with more than 19 entries can be read with indexZ2.
     */
    public static final int indexZ2 = 19;
    public static final int indexZ4 = 1;
    public static final int indexZ5 = 10;
    /**
     * indexZ6 = 0 breaks the run of constants ending in 6, which otherwise climb from 37 to 62.
     * Its value does not continue that run, so it reads the first element of the array it is used
     * with.
     */
    public static final int indexZ6 = 0;
    /**
     * The indexLower names form a separate set whose values overlap the names above. indexLowerA0
     * = 0 and indexA0 = 11 share a letter and digit but not a position.
     */
    public static final int indexLowerA0 = 0;
    /**
     * Among the lower-case constants ending in 1, indexLowerA1 = 37 is followed by indexLowerB1 =
     * 39, so position 38 has no name. Further down, indexLowerF1 restarts this suffix at 0.
     */
    public static final int indexLowerA1 = 37;
    public static final int indexLowerA3 = 20;
    public static final int indexLowerA5 = 2;
    public static final int indexLowerA6 = 11;
    public static final int indexLowerA7 = 1;
    public static final int indexLowerB0 = 1;
    public static final int indexLowerB1 = 39;
    public static final int indexLowerB2 = 0;
    public static final int indexLowerB5 = 3;
    public static final int indexLowerB6 = 12;
    public static final int indexLowerB7 = 2;
    public static final int indexLowerC0 = 2;
    public static final int indexLowerC1 = 40;
    public static final int indexLowerC2 = 1;
    public static final int indexLowerC3 = 0;
    public static final int indexLowerC5 = 4;
    public static final int indexLowerC6 = 13;
    public static final int indexLowerD0 = 3;
    public static final int indexLowerD1 = 41;
    public static final int indexLowerD3 = 1;
    public static final int indexLowerD5 = 5;
    public static final int indexLowerD6 = 14;
    public static final int indexLowerE0 = 4;
    public static final int indexLowerE3 = 2;
    public static final int indexLowerE5 = 6;
    public static final int indexLowerE6 = 15;
    public static final int indexLowerF0 = 5;
    /**
     * indexLowerF1 and indexLowerF2 are both 0. From here the constants ending in 1 count up
     * again, indexLowerG1 = 1 through indexLowerL1 = 6, below the values 37 to 41 used just
     * before.
     */
    public static final int indexLowerF1 = 0;
    public static final int indexLowerF2 = 0;
    public static final int indexLowerF5 = 7;
    public static final int indexLowerF6 = 16;
    public static final int indexLowerG0 = 6;
    public static final int indexLowerG1 = 1;
    public static final int indexLowerG3 = 1;
    public static final int indexLowerG5 = 8;
    public static final int indexLowerG6 = 17;
    public static final int indexLowerH0 = 7;
    public static final int indexLowerH1 = 2;
    public static final int indexLowerH2 = 0;
    public static final int indexLowerH3 = 2;
    public static final int indexLowerH5 = 9;
    public static final int indexLowerH6 = 18;
    public static final int indexLowerI0 = 8;
    public static final int indexLowerI1 = 3;
    public static final int indexLowerI2 = 1;
    public static final int indexLowerI3 = 3;
    public static final int indexLowerI5 = 10;
    public static final int indexLowerI6 = 19;
    public static final int indexLowerJ0 = 9;
    public static final int indexLowerJ1 = 4;
    public static final int indexLowerJ3 = 4;
    public static final int indexLowerJ5 = 11;
    public static final int indexLowerJ6 = 20;
    public static final int indexLowerK0 = 10;
    public static final int indexLowerK1 = 5;
    /**
     * indexLowerK3 = 6 follows indexLowerJ3 = 4, skipping 5. The lower-case constants ending in 3
     * keep climbing until indexLowerN3 = 9 and then restart at indexLowerP3 = 0.
     */
    public static final int indexLowerK3 = 6;
    public static final int indexLowerK4 = 0;
    public static final int indexLowerK5 = 12;
    public static final int indexLowerK6 = 21;
    /**
     * Lower-case unsuffixed names form their own runs, indexLowerL = 0 up to indexLowerS = 7 and
     * then indexLowerV = 0 and indexLowerW = 1. Each run starts again at the first element.
     */
    public static final int indexLowerL = 0;
    public static final int indexLowerL0 = 11;
    public static final int indexLowerL1 = 6;
    public static final int indexLowerL3 = 7;
    public static final int indexLowerL5 = 13;
    public static final int indexLowerL6 = 22;
    public static final int indexLowerM = 1;
    public static final int indexLowerM2 = 0;
    public static final int indexLowerM3 = 8;
    public static final int indexLowerM5 = 14;
    public static final int indexLowerM6 = 23;
    public static final int indexLowerN = 2;
    public static final int indexLowerN2 = 1;
    public static final int indexLowerN3 = 9;
    public static final int indexLowerN5 = 15;
    public static final int indexLowerN6 = 24;
    public static final int indexLowerO = 3;
    public static final int indexLowerO1 = 0;
    public static final int indexLowerO2 = 2;
    public static final int indexLowerO5 = 16;
    public static final int indexLowerO6 = 25;
    public static final int indexLowerP = 4;
    /**
     * indexLowerP0 = 0 restarts the lower-case constants ending in 0, which reached indexLowerL0 =
     * 11 above. From here they count indexLowerQ0 = 1 up to indexLowerZ0 = 10.
     */
    public static final int indexLowerP0 = 0;
    public static final int indexLowerP1 = 1;
    public static final int indexLowerP3 = 0;
    public static final int indexLowerP5 = 17;
    public static final int indexLowerP6 = 26;
    public static final int indexLowerQ = 5;
    public static final int indexLowerQ0 = 1;
    public static final int indexLowerQ3 = 1;
    public static final int indexLowerQ4 = 0;
    public static final int indexLowerQ5 = 18;
    public static final int indexLowerQ6 = 27;
    public static final int indexLowerR = 6;
    public static final int indexLowerR0 = 2;
    public static final int indexLowerR1 = 0;
    public static final int indexLowerR3 = 2;
    public static final int indexLowerR5 = 19;
    public static final int indexLowerR6 = 28;
    public static final int indexLowerS = 7;
    public static final int indexLowerS0 = 3;
    public static final int indexLowerS1 = 1;
    public static final int indexLowerS3 = 3;
    public static final int indexLowerS5 = 20;
    public static final int indexLowerS6 = 29;
    public static final int indexLowerT0 = 4;
    public static final int indexLowerT1 = 2;
    public static final int indexLowerT3 = 4;
    public static final int indexLowerT4 = 0;
    public static final int indexLowerT5 = 21;
    public static final int indexLowerT6 = 30;
    public static final int indexLowerU0 = 5;
    public static final int indexLowerU3 = 5;
    public static final int indexLowerU4 = 1;
    public static final int indexLowerU5 = 22;
    public static final int indexLowerU6 = 31;
    /**
     * indexLowerV and indexLowerV1 are both 0, while indexLowerV3 = 6 and indexLowerV5 = 23 sit in
     * other series. One letter therefore gives very different positions depending on the suffix.
     */
    public static final int indexLowerV = 0;
    public static final int indexLowerV0 = 6;
    public static final int indexLowerV1 = 0;
    public static final int indexLowerV3 = 6;
    public static final int indexLowerV4 = 2;
    public static final int indexLowerV5 = 23;
    public static final int indexLowerV6 = 32;
    public static final int indexLowerW = 1;
    public static final int indexLowerW0 = 7;
    public static final int indexLowerW1 = 1;
    public static final int indexLowerW3 = 7;
    public static final int indexLowerW4 = 3;
    public static final int indexLowerW5 = 24;
    public static final int indexLowerW6 = 33;
    public static final int indexLowerX0 = 8;
    public static final int indexLowerX1 = 2;
    public static final int indexLowerX3 = 8;
    public static final int indexLowerX4 = 4;
    public static final int indexLowerX5 = 25;
    public static final int indexLowerX6 = 34;
    public static final int indexLowerY0 = 9;
    public static final int indexLowerY1 = 3;
    public static final int indexLowerY3 = 9;
    public static final int indexLowerY4 = 5;
    public static final int indexLowerY6 = 35;
    public static final int indexLowerZ0 = 10;
    public static final int indexLowerZ1 = 4;
    public static final int indexLowerZ4 = 6;
    /**
     * indexLowerZ5 = 0 restarts the lower-case constants ending in 5 after indexLowerX5 = 25.
     * indexLowerZ6 = 36 is one step above indexLowerY6 = 35.
     */
    public static final int indexLowerZ5 = 0;
    public static final int indexLowerZ6 = 36;
    /**
     * An array read such as attrSetLowerA[i] returns the int stored at position i, and i must lie
     * from 0 to length − 1. This array holds 29 entries, so valid positions run from 0 to 28. Its
     * values are listed in ascending order.
     */
    public static final int[] attrSetLowerA = new int[]{2130968638, 2130968645, 2130968646, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968863, 2130968881, 2130968882, 2130968981, 2130969070, 2130969077, 2130969083, 2130969084, 2130969087, 2130969099, 2130969117, 2130969251, 2130969338, 2130969386, 2130969394, 2130969395, 2130969499, 2130969502, 2130969593, 2130969614};
    /**
     * A single-entry array, so position 0 is the only index that reads without throwing. The same
     * value 16842931 is also the first entry of attrSetW1 and attrSetA2.
     */
    public static final int[] attrSetLowerB = new int[]{16842931};
    public static final int[] attrSetLowerC = new int[]{16843071};
    /**
     * Zero length: any index, even 0, throws ArrayIndexOutOfBoundsException. A loop over its
     * length runs no times, so callers that iterate get nothing rather than an error.
     */
    public static final int[] attrSetLowerD = new int[0];
    public static final int[] attrSetLowerE = new int[]{2130968638, 2130968645, 2130968780, 2130969070, 2130969502, 2130969614};
    public static final int[] attrSetLowerF = new int[]{2130969002, 2130969105};
    public static final int[] attrSetLowerG = new int[]{16842994, 2130968718, 2130968719, 2130969239, 2130969240, 2130969334, 2130969459, 2130969461};
    public static final int[] attrSetLowerH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrSetLowerI = new int[]{16842960, 16843161};
    public static final int[] attrSetLowerJ = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] attrSetLowerK = new int[]{16842964, 16843919, 16844096, 2130968981, 2130969003, 2130969229, 2130969230, 2130969489};
    public static final int[] attrSetLowerT = new int[]{2130969483, 2130969484, 2130969486, 2130969487};
    public static final int[] attrSetLowerU = new int[]{2130969221, 2130969222};
    public static final int[] attrSetLowerX = new int[]{16843033, 2130969474, 2130969591, 2130969592};
    public static final int[] attrSetLowerY = new int[]{16843074, 2130969587, 2130969588, 2130969589};
    public static final int[] attrSetLowerZ = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrSetA = new int[]{16842804, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968893, 2130968894, 2130968895, 2130968896, 2130968898, 2130968899, 2130968900, 2130968901, 2130969026, 2130969051, 2130969060, 2130969140, 2130969232, 2130969543, 2130969571};
    /**
     * One of the longest arrays in the class. High position constants such as indexQ6 = 55 or
     * indexZ6 = 62 can only be used with arrays of this size, not with the short arrays around it.
     */
    public static final int[] attrSetB = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968631, 2130968691, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968720, 2130968721, 2130968736, 2130968745, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968802, 2130968803, 2130968809, 2130968834, 2130968877, 2130968878, 2130968879, 2130968886, 2130968888, 2130968903, 2130968904, 2130968978, 2130968979, 2130968980, 2130969083, 2130969096, 2130969235, 2130969236, 2130969237, 2130969238, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969363, 2130969364, 2130969365, 2130969385, 2130969387, 2130969400, 2130969402, 2130969403, 2130969404, 2130969428, 2130969437, 2130969438, 2130969439, 2130969471, 2130969472, 2130969510, 2130969554, 2130969556, 2130969557, 2130969558, 2130969560, 2130969561, 2130969562, 2130969563, 2130969566, 2130969567, 2130969616, 2130969617, 2130969618, 2130969619, 2130969650, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675};
    public static final int[] attrSetC = new int[]{2130968639, 2130968649, 2130968651, 2130969085, 2130969284, 2130969346, 2130969649};
    public static final int[] attrSetK = new int[]{16843065, 2130969075, 2130969100, 2130969311, 2130969449, 2130969451, 2130969629, 2130969632, 2130969634};
    public static final int[] attrSetL = new int[]{2130968647, 2130968981, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969078, 2130969357, 2130969359, 2130969360};
    public static final int[] attrSetM = new int[]{2130968647, 2130968981, 2130969109, 2130969112, 2130969114, 2130969115, 2130969118, 2130969130, 2130969131, 2130969132, 2130969139, 2130969309};
    public static final int[] attrSetZ = new int[]{16843840, 2130968647, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130969065, 2130969443, 2130969446};
    public static final int[] attrSetLowerM0 = new int[]{2130968619};
    public static final int[] attrSetLowerN0 = new int[]{16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968825, 2130968826, 2130968828, 2130968829, 2130968831};
    public static final int[] attrSetLowerO0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968739, 2130968740, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968761, 2130968762, 2130968763, 2130968765, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968994, 2130969076, 2130969088, 2130969092, 2130969416, 2130969443, 2130969446, 2130969456, 2130969568, 2130969572};
    public static final int[] attrSetE1 = new int[]{2130968738, 2130968757, 2130968758, 2130968759, 2130969441, 2130969462, 2130969463};
    public static final int[] attrSetM1 = new int[]{2130969101, 2130969103, 2130969104};
    public static final int[] attrSetN1 = new int[]{2130968769, 2130968772};
    public static final int[] attrSetQ1 = new int[]{2130968770, 2130969276, 2130969442};
    public static final int[] attrSetU1 = new int[]{2130968784, 2130968785, 2130968832, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969288, 2130969423, 2130969425, 2130969490, 2130969593, 2130969605, 2130969615};
    public static final int[] attrSetM1Upper = new int[]{2130969149, 2130969150};
    public static final int[] attrSetP1 = new int[]{16843173, 16843551, 2130968620};
    public static final int[] attrSetQ1Upper = new int[]{16843015, 2130968716, 2130968722, 2130968723};
    /**
     * Compare with attrSetU1Upper below. Both start with the same 13 values, but attrSetU1Upper
     * adds 16843189 and 16843190 after 16843072. The entry 16843551 is at position 13 here and at
     * position 15 there. An index constant chosen for one array therefore reads a different value
     * in the other.
     */
    public static final int[] attrSetR1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968623, 2130968675, 2130968676, 2130968677, 2130968733, 2130968814, 2130968815, 2130968892, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969324, 2130969325, 2130969371, 2130969379, 2130969638, 2130969640, 2130969651};
    public static final int[] attrSetS1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968675, 2130968676, 2130968677, 2130968733, 2130968811, 2130968814, 2130968815, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969142, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969219};
    public static final int[] attrSetT1 = new int[]{2130968817, 2130969383};
    /**
     * Besides the two extra values near the front, this array contains 2130968876 and does not end
     * with 2130969651 as attrSetR1 does. Positions also differ from attrSetR1 near the end.
     */
    public static final int[] attrSetU1Upper = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968623, 2130968675, 2130968676, 2130968677, 2130968733, 2130968814, 2130968815, 2130968876, 2130968892, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969324, 2130969325, 2130969371, 2130969379, 2130969638, 2130969640};
    public static final int[] attrSetV1 = new int[]{2130969136, 2130969488};
    public static final int[] attrSetW1 = new int[]{16842931, 2130969146, 2130969147, 2130969148, 2130969193, 2130969206, 2130969207};
    public static final int[] attrSetX1 = new int[]{2130968630, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968862, 2130968864, 2130968865};
    public static final int[] attrSetY1 = new int[]{2130968628, 2130968629, 2130968674, 2130968787, 2130968897, 2130969064, 2130969470, 2130969575};
    public static final int[] attrSetZ1 = new int[]{2130968783, 2130968981, 2130969012, 2130969076, 2130969456, 2130969460};
    public static final int[] attrSetLowerA2 = new int[]{2130968678, 2130968679};
    public static final int[] attrSetD2 = new int[]{16842766, 2130968647, 2130968648, 2130968690, 2130968981, 2130968994, 2130969019, 2130969020, 2130969076, 2130969086, 2130969286, 2130969393, 2130969416, 2130969443, 2130969446, 2130969456, 2130969646};
    public static final int[] attrSetLowerE2 = new int[]{2130968678};
    public static final int[] attrSetG2 = new int[]{2130969126, 2130969233};
    public static final int[] attrSetJ2 = new int[]{2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058};
    public static final int[] attrSetK2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969050, 2130969059, 2130969060, 2130969061, 2130969645};
    public static final int[] attrSetL2 = new int[]{16843017, 16843264, 2130969062};
    public static final int[] attrSetP2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrSetQ2 = new int[]{16843173, 16844052};
    public static final int[] attrSetR2 = new int[]{2130968622, 2130968710, 2130968833, 2130968853, 2130969355, 2130969417, 2130969419, 2130969421, 2130969653};
    /**
     * Its three values, 2130969357, 2130969359 and 2130969360, are the same as the last three
     * entries of attrSetL. Here they sit at positions 0 to 2; in attrSetL they sit at 8 to 10.
     */
    public static final int[] attrSetS2 = new int[]{2130969357, 2130969359, 2130969360};
    public static final int[] attrSetT2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968855, 2130969063, 2130969324, 2130969326, 2130969638, 2130969640};
    /**
     * attrSetU2 and attrSetW2 share their first 16 entries, so indices 0 to 15 read equal values
     * from either one. They differ from position 16 on: attrSetU2[16] is 2130969655 while
     * attrSetW2[16] is 2130969654, and the later positions shift in the same way.
     */
    public static final int[] attrSetU2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968855, 2130969063, 2130969324, 2130969326, 2130969638, 2130969640, 2130969655, 2130969656, 2130969657, 2130969658};
    public static final int[] attrSetV2 = new int[]{2130968855, 2130968892, 2130969063, 2130969134, 2130969326, 2130969371, 2130969373, 2130969374, 2130969375, 2130969376, 2130969464, 2130969638};
    public static final int[] attrSetW2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968855, 2130969063, 2130969324, 2130969326, 2130969638, 2130969640, 2130969654, 2130969655, 2130969656, 2130969657};
    public static final int[] attrSetX2 = new int[]{2130969063, 2130969326, 2130969327, 2130969328, 2130969348, 2130969350, 2130969351, 2130969642, 2130969643, 2130969644};
    /**
     * The long run of values from 2130969151 onward leaves out 2130969182, which attrSetR1 and
     * attrSetS1 include. From that point the positions in this array are one lower than in those
     * arrays for the same value.
     */
    public static final int[] attrSetY2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968675, 2130968676, 2130968677, 2130968733, 2130968814, 2130968815, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969285, 2130969290, 2130969310, 2130969314};
    public static final int[] attrSetZ2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968882, 2130968887, 2130969308, 2130969455};
    public static final int[] attrSetA2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrSetB2 = new int[]{2130969098, 2130969102};
    public static final int[] attrSetC2 = new int[]{16843436, 16843437};
    public static final int[] attrSetD2Upper = new int[]{2130968640, 2130968641, 2130968642, 2130968643};
    public static final int[] attrSetE2 = new int[]{2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
    public static final int[] attrSetF2 = new int[]{16843296};
    public static final int[] attrSetH2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968647, 2130968648, 2130968841, 2130968981, 2130969087, 2130969089, 2130969090, 2130969091, 2130969093, 2130969094, 2130969416, 2130969443, 2130969446, 2130969492, 2130969496};
    public static final int[] attrSetB3 = new int[]{2130968737, 2130969441, 2130969463};
    public static final int[] attrSetF3 = new int[]{16843277, 2130968866, 2130968867, 2130968868, 2130968869, 2130969342, 2130969401, 2130969676, 2130969677, 2130969678};
    public static final int[] attrSetO3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969110, 2130969119, 2130969120, 2130969127, 2130969128, 2130969132};
    public static final int[] attrSetZ3 = new int[]{16843237, 2130968728, 2130968739, 2130968741, 2130968742, 2130968743, 2130969416, 2130969443, 2130969446, 2130969485, 2130969492, 2130969496};
    /**
     * attrSetA3 and attrSetD3 hold the same two values but are separate array objects. So
     * attrSetA3 == attrSetD3 is false while Arrays.equals(attrSetA3, attrSetD3) is true, and
     * writing to an element of one leaves the other unchanged.
     */
    public static final int[] attrSetA3 = new int[]{2130968722, 2130969647};
    public static final int[] attrSetD3 = new int[]{2130968722, 2130969647};
    public static final int[] attrSetG3 = new int[]{2130969443, 2130969446};
    public static final int[] attrSetJ3 = new int[]{16843958, 16844159, 2130969232};
    public static final int[] attrSetN3 = new int[]{16842804, 16844159, 2130969232};
    public static final int[] attrSetR3 = new int[]{2130968771, 2130969135};
    public static final int[] attrSetS3 = new int[]{2130969337};
    public static final int[] attrSetU3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrSetV3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968621, 2130968818, 2130969093, 2130969094, 2130969347, 2130969450, 2130969621};
    public static final int[] attrSetW3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969392, 2130969497};
    public static final int[] attrSetX3 = new int[]{2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320};
    public static final int[] attrSetY3 = new int[]{2130968623, 2130968892, 2130969323, 2130969325, 2130969371, 2130969638};
    public static final int[] attrSetZ3Upper = new int[]{2130969349, 2130969352};
    public static final int[] attrSetA4 = new int[]{2130968626, 2130968854, 2130969142, 2130969321, 2130969324, 2130969457};
    public static final int[] attrSetB4 = new int[]{2130968870, 2130969143};
    public static final int[] attrSetC4 = new int[]{2130969540, 2130969541, 2130969542};
    public static final int[] attrSetD4 = new int[]{16842964, 16842973, 16843039, 2130968981, 2130969069, 2130969109, 2130969111, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969129, 2130969132, 2130969309, 2130969443, 2130969446};
    public static final int[] attrSetE4 = new int[]{2130968768, 2130969539};
    public static final int[] attrSetF4 = new int[]{2130968889, 2130968890, 2130968891, 2130969231, 2130969281, 2130969289, 2130969329, 2130969340, 2130969353, 2130969625, 2130969626, 2130969627};
    public static final int[] attrSetG4 = new int[]{16843126, 16843465, 2130969354};
    public static final int[] attrSetH4 = new int[]{2130969482};
    public static final int[] attrSetI4 = new int[]{16842972, 16843551, 2130969182, 2130969324, 2130969651};
    public static final int[] attrSetJ4 = new int[]{2130969276};
    public static final int[] attrSetL4 = new int[]{2130969312, 2130969648};
    public static final int[] attrSetM4 = new int[]{2130969356, 2130969362};
    public static final int[] attrSetN4 = new int[]{16842948, 16842987, 16842993, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969144, 2130969412, 2130969469, 2130969475};
    public static final int[] attrSetO4 = new int[]{2130969106};
    public static final int[] attrSetP4 = new int[]{2130968685};
    public static final int[] attrSetR4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968773, 2130968810, 2130968871, 2130969066, 2130969095, 2130969141, 2130969397, 2130969398, 2130969426, 2130969427, 2130969498, 2130969506, 2130969652};
    public static final int[] attrSetS4 = new int[]{2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846};
    public static final int[] attrSetD4Upper = new int[]{2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130969443, 2130969446, 2130969492, 2130969496};
    public static final int[] attrSetE4Upper = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969067, 2130969068, 2130969137, 2130969138, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969584, 2130969585, 2130969586, 2130969590, 2130969629, 2130969630, 2130969631, 2130969633};
    public static final int[] attrSetF4Upper = new int[]{2130969466, 2130969467, 2130969468};
    public static final int[] attrSetG4Upper = new int[]{16843039, 2130968610, 2130968624, 2130968644, 2130968647, 2130968648, 2130968981, 2130969282};
    public static final int[] attrSetP4Upper = new int[]{16842930, 16843126, 16843131, 16843362, 2130969386};
    public static final int[] attrSetQ4 = new int[]{16842960, 2130968816};
    /**
     * Same six values, in the same order, as attrSetLowerH, but a separate array object. The same
     * index gives the same value in both, while a reference comparison with == tells them apart.
     */
    public static final int[] attrSetR4Upper = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A one-entry array whose value 16843161 is also the last entry of attrSetLowerI and the first
     * of attrSetLowerJ. Only index 0 is valid here.
     */
    public static final int[] attrSetS4Upper = new int[]{16843161};
    public static final int[] attrSetT4 = new int[]{2130968872};
    public static final int[] attrSetU4 = new int[]{16843044, 16843045, 16843074, 2130969458, 2130969473, 2130969508, 2130969509, 2130969511, 2130969581, 2130969582, 2130969583, 2130969628, 2130969635, 2130969636};
    /**
     * Holds only 2130969647, the same value found at position 1 of attrSetA3 and attrSetD3. Here
     * it sits at position 0, so the index that reads it differs by array.
     */
    public static final int[] attrSetV4 = new int[]{2130969647};
    public static final int[] attrSetW4 = new int[]{16842754, 16842994, 16843087};
    public static final int[] attrSetX4 = new int[]{2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969536, 2130969537, 2130969538};
    /**
     * The values are ascending and fall in two numeric bands: twelve lower values first, then four
     * in the 2130969xxx range. Positions 12 to 15 therefore read the higher band.
     */
    public static final int[] attrSetLowerY5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969051, 2130969060, 2130969543, 2130969571};
    public static final int[] attrSetM5 = new int[]{2130969569};
    public static final int[] attrSetO5 = new int[]{16842766, 16842906, 16843088, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969004, 2130969071, 2130969072, 2130969073, 2130969074, 2130969079, 2130969080, 2130969081, 2130969082, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969380, 2130969381, 2130969382, 2130969389, 2130969390, 2130969391, 2130969443, 2130969446, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969503, 2130969504, 2130969505};
    /**
     * Three entries, so positions 0 to 2 are valid. The first value, 16842804, is also the first
     * entry of attrSetA, attrSetLowerZ and attrSetN3.
     */
    public static final int[] attrSetY6 = new int[]{16842804, 2130968992, 2130968993};
    public static final int[] attrSetC7 = new int[]{16842927, 16843072, 2130968717, 2130968781, 2130968782, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130969251, 2130969252, 2130969283, 2130969309, 2130969335, 2130969336, 2130969386, 2130969499, 2130969500, 2130969501, 2130969593, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613};
    public static final int[] attrSetD7 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968647};
    public static final int[] attrSetE7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] attrSetF7 = new int[]{16842960, 2130968637, 2130968812, 2130968813, 2130968905, 2130969143, 2130969322, 2130969371, 2130969476, 2130969637, 2130969639};
    public static final int[] attrSetG7 = new int[]{2130968816, 2130969407, 2130969408, 2130969409, 2130969410};
    public static final int[] attrSetH7 = new int[]{16842752, 16842970, 2130969358, 2130969361, 2130969573};
    public static final int[] attrSetI7 = new int[]{16842964, 2130968647, 2130968648};
    public static final int[] attrSetJ7 = new int[]{16842948};
    /**
     * Three ascending entries. Positions 0 to 2 are valid; index 3 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSetK7 = new int[]{16842960, 16842994, 16842995};
}
