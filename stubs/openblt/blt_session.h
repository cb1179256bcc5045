/* Stand-in for the OpenBLT host library that libopenblt-lib wraps: one programming session over a
 * byte link (see blt_session.c). */
#ifndef BLT_SESSION_H
#define BLT_SESSION_H

typedef struct {
    int (*tx)(void *ctx, const unsigned char *data, int len); /* bytes accepted */
    int (*rx)(void *ctx, unsigned char *b);                   /* 1 when a byte was read */
    void (*gui)(void *ctx, const char *line);
    void *ctx;
} BltLink;

/* Programs the S-record file at path; returns 0 when the session finished. */
int BltSessionRun(const char *path, const BltLink *link);

#endif
