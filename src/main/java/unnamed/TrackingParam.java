/*
 * Lists the keys of the tracking values, each with a Spanish description label. toString gives the
 * constant's name in lower case. Since every constant is already lower case, it equals name(), so
 * ns__t gives "ns__t".
 */
package unnamed;

public enum TrackingParam {

    /**
     * EcommerceHit sets several ns_ keys and PageTrackingInfo sets the voc_ keys. Both read
     * ns_site and name.
     */
    ns_site(""),
    name(""),
    ns_search_term("Término de búsqueda"),
    ns__t("Valor timestamp en EPOCH Time (ms)"),
    ns_commerce("Indica que la medición es del módulo ecommerce, valor true"),
    ns_type("Indica el tipo de medición, valor hidden"),
    ns_client_id("ID del cliente"),
    ns_order_id("Número de pedido"),
    ns_orderlines("Número total de líneas del pedido"),
    ns_orderline_id("Número de línea del pedido"),
    ns_prod_id("ID de producto"),
    ns_brand("Nombre del producto"),
    ns_prod_grp("Categoría del producto"),
    ns_shop("Nombre de la tienda"),
    ns_qty("Cantidad"),
    ns_prod_price("Precio"),
    /**
     * The labels of these two restate the literal values EcommerceHit sets for them.
     */
    ns_sv("Valor literal '2.0;custom'"),
    ns_ec_sv("Valor literal '6.1110.17;custom'"),

    voc_site("Nombre del sitio"),
    voc_se("Sección o Canal"),
    voc_s1("Sección Primer Nivel"),
    voc_s2("Sección Segundo Nivel"),
    voc_s3("Sección Tercer Nivel"),
    voc_s4("Sección cuarto Nivel"),
    voc_tn("Titular Noticia"),
    voc_ho("Origen Portada"),
    voc_tc("Tipo de Contenido"),
    voc_ed("Edición"),
    voc_au("Autor"),
    voc_fep("Fecha de primera publicación"),
    voc_fem("Fecha de modificación"),
    voc_or("Origen de la información"),
    voc_pr("Tipo de domino"),
    voc_pl("Plataforma contenido"),
    voc_pu("Sistema publicación"),
    voc_ate("Agrupación temática"),
    voc_adp("Cookie para adaptada (movilidad)"),
    voc_adb("Bloqueo de publicidad"),
    voc_usrid("Identificación usuario"),
    voc_tusr("Tipo usuario según registro"),
    voc_usrag("Edad de usuario"),
    voc_usrcp("Código postal"),
    voc_usrgen("Género del usuario"),
    voc_usrser("Acceso para registro del usuario"),
    voc_usrsvs("Trayectoria navegación del usuario"),

    voc_pw_id("UID Evolok"),
    voc_pw_meter("Meter Evolok"),
    voc_pw_count("Contador Evolok"),
    voc_pw_max("Contador Máximo Evolok"),
    voc_pw_result("Autorización Evolok"),
    voc_pw_cookie("Valor Cookie Evolok");

    /**
     * Description text only. toString does not use it.
     */
    private final String label;

    TrackingParam(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
