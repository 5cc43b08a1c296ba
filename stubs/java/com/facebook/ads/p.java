// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

public interface p {
    void a(a_2 ad);

    void a(a_2 ad, b error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
