package stub;

import com.google.gson.JsonObject;

/** One POST endpoint under /api/v1/: reads the request's fields and answers with JSON. */
interface Endpoint {

    JsonObject handle(Request request);
}
