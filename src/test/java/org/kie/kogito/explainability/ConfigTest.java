/*
 * Sets a handful of system properties and then reads the generated config roots, checking map
 * keys, enums, comma lists, expression defaults, unset optionals and named OIDC tenants.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import io.quarkus.oidc.OidcTenantConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

/** The config roots that the steps read: names, defaults, maps of named groups, enums and lists. */
class ConfigTest {

    @Test
    void fillsTheRootsFromSettingsAndDefaults() {
        // The quoted segment lets a map key hold dots; the lookup below uses io.quarkus.arc
        // without the quotes.
        System.setProperty("quarkus.log.category.\"io.quarkus.arc\".min-level", "TRACE");
        System.setProperty("quarkus.http.insecure-requests", "redirect");
        // The space after the comma does not survive: the list holds exactly GET and POST.
        System.setProperty("quarkus.http.cors.methods", "GET, POST");
        // One item under tenant-a is enough to create that named tenant, while roles.source stays
        // with the default tenant instead of naming a tenant.
        System.setProperty("quarkus.oidc.tenant-a.client-id", "a");
        // The trailing space still yields the accesstoken constant, so the value is trimmed before
        // it is matched.
        System.setProperty("quarkus.oidc.roles.source", "accesstoken ");

        assertEquals("TRACE", Config.LogBuildTimeConfig.categories.get("io.quarkus.arc").minLevel.getLevel().getName());
        assertEquals(HttpConfiguration.InsecureRequests.REDIRECT, Config.HttpConfiguration.insecureRequests);
        assertEquals(Optional.of(List.of("GET", "POST")), Config.HttpConfiguration.cors.methods);
        // a default with an expression, and an unset optional
        assertEquals(System.getProperty("java.io.tmpdir") + "/uploads", Config.HttpConfiguration.body.uploadsDirectory);
        assertEquals(Optional.empty(), Config.HttpConfiguration.cors.origins);
        // the application's permission, and the OIDC tenants beside the default tenant's own items
        assertEquals("permit", Config.HttpBuildTimeConfig.auth.permissions.get("permit-all").policy);
        assertEquals(List.of("tenant-a"), List.copyOf(Config.OidcConfig.namedTenants.keySet()));
        assertFalse(Config.OidcConfig.defaultTenant.tenantEnabled);
        assertEquals(Optional.of(OidcTenantConfig.Roles.Source.accesstoken), Config.OidcConfig.defaultTenant.roles.source);
        assertTrue(Config.OidcConfig.namedTenants.get("tenant-a").tenantEnabled);
    }
}
