package app.ads;

import b9.c0_2;
import b9.f0_2;

import p9.o_2;

/**
 * Remote ad configuration request, sent to the get.php endpoint.
 */
public interface ConfigApi {

    @o_2("get.php")
    n9.b_2<f0_2> fetchConfig(@p9.a_2 c0_2 request);
}
