/* Stand-in for the OpenBLT host library's session logic (not available here): reads an S-record
 * firmware file and programs it into the target's bootloader with XCP packets sent over a byte
 * link, each framed as [length][packet]. It reports each step as a text line: "Starting
 * programming session", "Erasing ...", "Programming ...", "[ nn%]" progress lines, "Error: ..."
 * and, at the end, "Finishing programming session...". */
#include "blt_session.h"
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_SEGS 16

typedef struct { unsigned long base, len; unsigned char *data; } Seg;

static const BltLink *L;
static int bigEndian;

static int hexByte(const char *s) {
    unsigned v;
    return sscanf(s, "%2x", &v) == 1 ? (int) v : -1;
}

/* S1/S2/S3 data records become segments of consecutive bytes; other records are skipped. */
static int readSrec(const char *path, Seg *segs) {
    FILE *f = fopen(path, "r");
    char line[600];
    int n = 0, bad = 0;
    if (!f) return -1;
    while (fgets(line, sizeof line, f)) {
        int type = line[1] - '0', count = hexByte(line + 2), alen = type + 1, sum = count, i;
        unsigned char rec[256];
        unsigned long addr = 0;
        if (line[0] != 'S' || type < 1 || type > 3) continue;
        if (count < alen + 1 || strlen(line) < (size_t) (4 + count * 2)) { bad = 1; break; }
        for (i = 0; i < count; i++) {
            int b = hexByte(line + 4 + i * 2);
            if (b < 0) break;
            rec[i] = (unsigned char) b;
            sum += b;
        }
        if (i < count || (sum & 0xFF) != 0xFF) { bad = 1; break; }
        for (i = 0; i < alen; i++) addr = addr << 8 | rec[i];
        count -= alen + 1;
        if (n == 0 || segs[n - 1].base + segs[n - 1].len != addr) {
            if (n == MAX_SEGS) { bad = 1; break; }
            segs[n].base = addr; segs[n].len = 0; segs[n].data = NULL; n++;
        }
        segs[n - 1].data = realloc(segs[n - 1].data, segs[n - 1].len + count);
        memcpy(segs[n - 1].data + segs[n - 1].len, rec + alen, count);
        segs[n - 1].len += count;
    }
    fclose(f);
    if (bad) while (n > 0) free(segs[--n].data);
    return bad ? -1 : n;
}

static long nowMs(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000L;
}

/* Sends one packet and waits for the framed reply; returns its length, or -1 on a timeout. */
static int xfer(const unsigned char *cmd, int n, unsigned char *res, int timeoutMs) {
    unsigned char frame[256], b;
    int len = -1, got = 0;
    long end = nowMs() + timeoutMs;
    struct timespec pause = {0, 1000000L};
    frame[0] = (unsigned char) n;
    memcpy(frame + 1, cmd, n);
    if (L->tx(L->ctx, frame, n + 1) != n + 1) return -1;
    while (nowMs() < end) {
        if (!L->rx(L->ctx, &b)) { nanosleep(&pause, NULL); continue; }
        if (len < 0) len = b; else res[got++] = b;
        if (len > 0 && got == len) return len;
    }
    return -1;
}

/* A command whose reply must be positive (PID 0xFF). */
static int cmd(const unsigned char *c, int n, unsigned char *res) {
    int len = xfer(c, n, res, 1000);
    return len > 0 && res[0] == 0xFF ? len : -1;
}

static void put32(unsigned char *p, unsigned long v) {
    int i;
    for (i = 0; i < 4; i++) p[bigEndian ? 3 - i : i] = (unsigned char) (v >> (8 * i));
}

static int setMta(unsigned long addr, unsigned char *res) {
    unsigned char c[8] = {0xF6, 0, 0, 0};
    put32(c + 4, addr);
    return cmd(c, 8, res);
}

static void progress(int pct, int *last) {
    char s[16];
    if (pct == *last) return;
    *last = pct;
    snprintf(s, sizeof s, "[%3d%%]", pct);
    L->gui(L->ctx, s);
}

static int fail(const char *step) {
    char s[96];
    snprintf(s, sizeof s, "Error: %s", step);
    L->gui(L->ctx, s);
    return -1;
}

static int run(Seg *segs, int nSegs) {
    unsigned char res[256], c[256];
    unsigned long total = 0, done = 0;
    int i, tries, maxPgm, last = -1;
    char s[96];
    for (i = 0; i < nSegs; i++) total += segs[i].len;
    L->gui(L->ctx, "Starting programming session");
    L->gui(L->ctx, "Connecting to target bootloader");
    c[0] = 0xFF; c[1] = 0;
    for (tries = 0; tries < 10 && cmd(c, 2, res) < 8; tries++) ;
    if (tries == 10) return fail("no answer from the target bootloader");
    bigEndian = res[2] & 1;
    c[0] = 0xD2;
    if (cmd(c, 1, res) < 4) return fail("the target refused to start programming");
    maxPgm = res[3] < 3 ? 3 : res[3];

    snprintf(s, sizeof s, "Erasing %lu bytes", total);
    L->gui(L->ctx, s);
    for (i = 0; i < nSegs; i++) {
        c[0] = 0xD1; c[1] = c[2] = c[3] = 0;
        put32(c + 4, segs[i].len);
        if (setMta(segs[i].base, res) < 0 || cmd(c, 8, res) < 0) return fail("erase");
        progress((int) ((i + 1) * 100 / nSegs), &last);
    }

    snprintf(s, sizeof s, "Programming %lu bytes", total);
    L->gui(L->ctx, s);
    last = -1;
    for (i = 0; i < nSegs; i++) {
        unsigned long off = 0;
        if (setMta(segs[i].base, res) < 0) return fail("program");
        while (off < segs[i].len) {
            int n = segs[i].len - off < (unsigned long) maxPgm - 2 ? (int) (segs[i].len - off) : maxPgm - 2;
            c[0] = 0xD0; c[1] = (unsigned char) n;
            memcpy(c + 2, segs[i].data + off, n);
            if (cmd(c, n + 2, res) < 0) return fail("program");
            off += n; done += n;
            progress((int) (done * 100 / total), &last);
        }
    }
    /* An empty PROGRAM ends programming; the target may reset before it answers PROGRAM_RESET. */
    c[0] = 0xD0; c[1] = 0;
    if (cmd(c, 2, res) < 0) return fail("program end");
    c[0] = 0xCF;
    xfer(c, 1, res, 500);
    L->gui(L->ctx, "Finishing programming session...");
    return 0;
}

int BltSessionRun(const char *path, const BltLink *link) {
    Seg segs[MAX_SEGS];
    int n, i, r;
    L = link;
    n = readSrec(path, segs);
    if (n <= 0) return fail("the firmware file holds no data");
    r = run(segs, n);
    for (i = 0; i < n; i++) free(segs[i].data);
    return r;
}
