package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.runtime.Application;

/** A permission with policy=authenticated on /v1/* and an OIDC tenant that verifies tokens with a public key. */
class SecurityTest {
    static Application application;
    /**
     * Made once per class: its public half is passed Base64-encoded as quarkus.oidc.public-key,
     * and its private half signs the token that is let through.
     */
    static KeyPair keys;

    @BeforeAll
    static void start() throws Exception {
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        application = TestApplication.start("quarkus.http.auth.permission.api.paths", "/v1/*",
                "quarkus.http.auth.permission.api.policy", "authenticated",
                "quarkus.oidc.tenant-enabled", "true",
                "quarkus.oidc.public-key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    /**
     * Builds a JWT for subject alice, issued now and expiring in five minutes, signed RS256; the
     * tests vary only the signing key.
     */
    static String token(PrivateKey key) throws Exception {
        JwtClaims claims = new JwtClaims();
        claims.setSubject("alice");
        claims.setIssuer("https://issuer.example");
        claims.setIssuedAtToNow();
        claims.setExpirationTimeMinutesInTheFuture(5);
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setKey(key);
        return jws.getCompactSerialization();
    }

    /**
     * Posts an empty JSON object with optional header name, value pairs and returns just the
     * status code.
     */
    static int explain(String... headers) throws Exception {
        return TestApplication.send("POST", "/v1/explain", "{}", headers).statusCode();
    }

    @Test
    void bearerTokenGuardsTheApiOnly() throws Exception {
        assertEquals(401, explain());
        assertEquals(401, explain("Authorization",
                "Bearer " + token(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate())));
        // the resource itself answers: 400 for the empty request
        assertEquals(400, explain("Authorization", "Bearer " + token(keys.getPrivate())));
        assertEquals(200, TestApplication.send("GET", "/q/health", null).statusCode());
    }
}
