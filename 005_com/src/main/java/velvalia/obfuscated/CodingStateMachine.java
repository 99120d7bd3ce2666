/*
 * Runs byte buffers through a table-driven state machine and reports whether the bytes reach its
 * error state. Each byte is first mapped to a class through the first 256 table entries, and the
 * current state and that class then pick the next state from the entries after them. The state and
 * a running count of accepted bytes persist across feed calls, so input may be split over several
 * buffers. reset returns both to zero, and isStart tells whether the machine sits in state 0.
 */
package velvalia.obfuscated;

import com.pnf.dex2jar0;

public final class CodingStateMachine {
    // Indices 0-255: byte class per byte value; from 256: next state by (state << 4) + class.
    private static final int[] transitionTable;
    /**
     * Current state, 0 after reset. Every value stored from index 256 on lies between 0 and 8, so
     * 256 + (state << 4) + a class of at most 11 stays below 400.
     */
    private int state;
    /**
     * Bytes accepted so far: feed adds a whole buffer on success, or only the bytes before the
     * failing one.
     */
    private int byteCount;

    static {
        // 400 entries hold 256 byte classes, then nine rows of 16 for states 0 to 8. Unset entries
        // stay 0, so byte values 0 to 127 fall in class 0 and unset transitions lead to state 0.
        int[] transitions = new int[400];
        transitions[128] = 1;
        transitions[129] = 1;
        transitions[130] = 1;
        transitions[131] = 1;
        transitions[132] = 1;
        transitions[133] = 1;
        transitions[134] = 1;
        transitions[135] = 1;
        transitions[136] = 1;
        transitions[137] = 1;
        transitions[138] = 1;
        transitions[139] = 1;
        transitions[140] = 1;
        transitions[141] = 1;
        transitions[142] = 1;
        transitions[143] = 1;
        transitions[144] = 9;
        transitions[145] = 9;
        transitions[146] = 9;
        transitions[147] = 9;
        transitions[148] = 9;
        transitions[149] = 9;
        transitions[150] = 9;
        transitions[151] = 9;
        transitions[152] = 9;
        transitions[153] = 9;
        transitions[154] = 9;
        transitions[155] = 9;
        transitions[156] = 9;
        transitions[157] = 9;
        transitions[158] = 9;
        transitions[159] = 9;
        transitions[160] = 7;
        transitions[161] = 7;
        transitions[162] = 7;
        transitions[163] = 7;
        transitions[164] = 7;
        transitions[165] = 7;
        transitions[166] = 7;
        transitions[167] = 7;
        transitions[168] = 7;
        transitions[169] = 7;
        transitions[170] = 7;
        transitions[171] = 7;
        transitions[172] = 7;
        transitions[173] = 7;
        transitions[174] = 7;
        transitions[175] = 7;
        transitions[176] = 7;
        transitions[177] = 7;
        transitions[178] = 7;
        transitions[179] = 7;
        transitions[180] = 7;
        transitions[181] = 7;
        transitions[182] = 7;
        transitions[183] = 7;
        transitions[184] = 7;
        transitions[185] = 7;
        transitions[186] = 7;
        transitions[187] = 7;
        transitions[188] = 7;
        transitions[189] = 7;
        transitions[190] = 7;
        transitions[191] = 7;
        transitions[192] = 8;
        transitions[193] = 8;
        transitions[194] = 2;
        transitions[195] = 2;
        transitions[196] = 2;
        transitions[197] = 2;
        transitions[198] = 2;
        transitions[199] = 2;
        transitions[200] = 2;
        transitions[201] = 2;
        transitions[202] = 2;
        transitions[203] = 2;
        transitions[204] = 2;
        transitions[205] = 2;
        transitions[206] = 2;
        transitions[207] = 2;
        transitions[208] = 2;
        transitions[209] = 2;
        transitions[210] = 2;
        transitions[211] = 2;
        transitions[212] = 2;
        transitions[213] = 2;
        transitions[214] = 2;
        transitions[215] = 2;
        transitions[216] = 2;
        transitions[217] = 2;
        transitions[218] = 2;
        transitions[219] = 2;
        transitions[220] = 2;
        transitions[221] = 2;
        transitions[222] = 2;
        transitions[223] = 2;
        transitions[224] = 10;
        transitions[225] = 3;
        transitions[226] = 3;
        transitions[227] = 3;
        transitions[228] = 3;
        transitions[229] = 3;
        transitions[230] = 3;
        transitions[231] = 3;
        transitions[232] = 3;
        transitions[233] = 3;
        transitions[234] = 3;
        transitions[235] = 3;
        transitions[236] = 3;
        transitions[237] = 4;
        transitions[238] = 3;
        transitions[239] = 3;
        transitions[240] = 11;
        transitions[241] = 6;
        transitions[242] = 6;
        transitions[243] = 6;
        transitions[244] = 5;
        transitions[245] = 8;
        transitions[246] = 8;
        transitions[247] = 8;
        transitions[248] = 8;
        transitions[249] = 8;
        transitions[250] = 8;
        transitions[251] = 8;
        transitions[252] = 8;
        transitions[253] = 8;
        transitions[254] = 8;
        transitions[255] = 8;
        // Row for state 0 (indices 256 to 271): class 0 keeps state 0 because index 256 is unset,
        // classes 2 to 6, 10 and 11 lead to states 2 to 8, and classes 1, 7, 8, 9 and 12 to 15 go
        // to error state 1.
        transitions[257] = 1;
        transitions[258] = 2;
        transitions[259] = 3;
        transitions[260] = 5;
        transitions[261] = 8;
        transitions[262] = 7;
        transitions[263] = 1;
        transitions[264] = 1;
        transitions[265] = 1;
        transitions[266] = 4;
        transitions[267] = 6;
        transitions[268] = 1;
        transitions[269] = 1;
        transitions[270] = 1;
        transitions[271] = 1;
        // Row for state 1 (indices 272 to 287) is all 1, so once the machine errs it stays in
        // error until reset; a later feed then returns false at its first byte and adds nothing to
        // byteCount.
        transitions[272] = 1;
        transitions[273] = 1;
        transitions[274] = 1;
        transitions[275] = 1;
        transitions[276] = 1;
        transitions[277] = 1;
        transitions[278] = 1;
        transitions[279] = 1;
        transitions[280] = 1;
        transitions[281] = 1;
        transitions[282] = 1;
        transitions[283] = 1;
        transitions[284] = 1;
        transitions[285] = 1;
        transitions[286] = 1;
        transitions[287] = 1;
        // Rows for states 2 to 8 (indices 288 to 399) send every class other than 1, 7 and 9 to
        // error. Those three step down: from 2 back to 0, from 3, 4 or 5 to 2, and from 6, 7 or 8
        // to 3. States 4, 5 and 8 accept only one of those classes and state 6 only two.
        transitions[288] = 1;
        transitions[290] = 1;
        transitions[291] = 1;
        transitions[292] = 1;
        transitions[293] = 1;
        transitions[294] = 1;
        transitions[296] = 1;
        transitions[298] = 1;
        transitions[299] = 1;
        transitions[300] = 1;
        transitions[301] = 1;
        transitions[302] = 1;
        transitions[303] = 1;
        transitions[304] = 1;
        transitions[305] = 2;
        transitions[306] = 1;
        transitions[307] = 1;
        transitions[308] = 1;
        transitions[309] = 1;
        transitions[310] = 1;
        transitions[311] = 2;
        transitions[312] = 1;
        transitions[313] = 2;
        transitions[314] = 1;
        transitions[315] = 1;
        transitions[316] = 1;
        transitions[317] = 1;
        transitions[318] = 1;
        transitions[319] = 1;
        transitions[320] = 1;
        transitions[321] = 1;
        transitions[322] = 1;
        transitions[323] = 1;
        transitions[324] = 1;
        transitions[325] = 1;
        transitions[326] = 1;
        transitions[327] = 2;
        transitions[328] = 1;
        transitions[329] = 1;
        transitions[330] = 1;
        transitions[331] = 1;
        transitions[332] = 1;
        transitions[333] = 1;
        transitions[334] = 1;
        transitions[335] = 1;
        transitions[336] = 1;
        transitions[337] = 2;
        transitions[338] = 1;
        transitions[339] = 1;
        transitions[340] = 1;
        transitions[341] = 1;
        transitions[342] = 1;
        transitions[343] = 1;
        transitions[344] = 1;
        transitions[345] = 2;
        transitions[346] = 1;
        transitions[347] = 1;
        transitions[348] = 1;
        transitions[349] = 1;
        transitions[350] = 1;
        transitions[351] = 1;
        transitions[352] = 1;
        transitions[353] = 1;
        transitions[354] = 1;
        transitions[355] = 1;
        transitions[356] = 1;
        transitions[357] = 1;
        transitions[358] = 1;
        transitions[359] = 3;
        transitions[360] = 1;
        transitions[361] = 3;
        transitions[362] = 1;
        transitions[363] = 1;
        transitions[364] = 1;
        transitions[365] = 1;
        transitions[366] = 1;
        transitions[367] = 1;
        transitions[368] = 1;
        transitions[369] = 3;
        transitions[370] = 1;
        transitions[371] = 1;
        transitions[372] = 1;
        transitions[373] = 1;
        transitions[374] = 1;
        transitions[375] = 3;
        transitions[376] = 1;
        transitions[377] = 3;
        transitions[378] = 1;
        transitions[379] = 1;
        transitions[380] = 1;
        transitions[381] = 1;
        transitions[382] = 1;
        transitions[383] = 1;
        transitions[384] = 1;
        transitions[385] = 3;
        transitions[386] = 1;
        transitions[387] = 1;
        transitions[388] = 1;
        transitions[389] = 1;
        transitions[390] = 1;
        transitions[391] = 1;
        transitions[392] = 1;
        transitions[393] = 1;
        transitions[394] = 1;
        transitions[395] = 1;
        transitions[396] = 1;
        transitions[397] = 1;
        transitions[398] = 1;
        transitions[399] = 1;
        transitionTable = transitions;
    }

    public CodingStateMachine() {
        super();
        // Starts at state 0 with a zero count, the same as after reset.
        this.reset();
    }

    public final void reset() {
        this.state = 0;
        this.byteCount = 0;
        return;
    }

    /**
     * True after reset or whenever the bytes fed so far end in state 0, for example after a
     * class-0 byte fed in state 0.
     */
    public final boolean isStart() {
        return this.state == 0;
    }

    // Returns false as soon as the machine reaches the error state 1.
    public final boolean feed(byte[] buffer) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        boolean result = true;
        // A null buffer throws NullPointerException here; an empty one leaves the state unchanged
        // and returns true.
        int n = buffer.length;
        int i = 0;
        while(i < n + 0) {
            // Masking with 255 turns the signed byte into 0..255, since a negative index would
            // throw. Example: from state 0, byte 0xC2 (194) has class 2, and index 256 + 0 + 2 =
            // 258 gives state 2. A following 0x80 (128) has class 1, and index 256 + 32 + 1 = 289
            // is unset, so the state returns to 0.
            this.state = transitionTable[(this.state << 4) + transitionTable[buffer[i] & 255] + 256];
            if(this.state != 1) {
                ++i;
                continue;
            }

            // i is the index of the byte that caused the error, so only the bytes before it are
            // counted.
            this.byteCount += i;
            return false;
        }

        // Reached only when no byte hit state 1; the state may still be between 2 and 8, which
        // isStart reports as false.
        this.byteCount += n;
        return result;
    }
}
