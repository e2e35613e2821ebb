/*
 * Builds a fixed table that maps numeric error codes to an entry holding a category label and a
 * description, filled once by a static initializer that calls register for every known code. Each
 * register overload constructs an ApiError and puts it into the shared static map under its code.
 * Java runs static initializers in textual order on first use of the class, so the table is
 * complete before any static method or constructor here executes. Three static predicates test a
 * raw code against single values and do not look in the map. A separate constructor builds an
 * error tied to a View that never enters the table and carries code -1.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * One error entry: a code, two flags fixed at construction, an optional View, a category label and
 * a description, all held in final fields. Entries from the table have a null View. The View-based
 * constructor yields entries with a null category and code -1.
 */
public class ApiError {

    // Errors
    protected static Map<Integer, ApiError> errors = new HashMap<>();

    static {
        // Codes 1 and 9999 are the only ones registered through the four-argument overload, and
        // both pass true for dismissible. Every other line in this block uses the three-argument
        // overload, which leaves dismissible false. For example, after initialization
        // errors.get(1).dismissible is true and errors.get(2).dismissible is false.
        register(1, true, "VALIDACION FORMS", "Invalid data");
        // Code 9999 lies far from every other registered range, yet it has the same category and
        // text as code 1. The two are separate keys, so each resolves to its own object, and both
        // are dismissible.
        register(9999, true, "VALIDACION FORMS", "Invalid data");

        // Codes 2 and 638 have the same category and the same text. The map is keyed by code, not
        // by text, so identical messages under different codes are stored as separate entries. A
        // caller that has to tell them apart must compare getCode.
        register(2, "RECUPERAR CONTRASEÑA", "Se ha producido un error al reestablecer la contraseña del usuario");
        // This description, like those of 244, 255, 257 and 263, is a note that the real message
        // varies and comes from the remote API. getDescription returns the note word for word. Any
        // swap for the server's own text is left to code outside this class.
        register(3, "CONSULTA PERFIL USUARIO", "Este error puede contener diferentes errorDesc, que serán los que deuvelva el API de Dealbox");

        // Code 100 is the only value isMaintenance answers true for. The category and text stored
        // here are simply what the table returns for that code. The predicate itself decides from
        // the number alone.
        register(100, "MODO MANTENIMIENTO", "Servicio temporalmente no disponible por tareas de mantenimiento. Por favor, intente acceder de nuevo en unos minutos.");

        // Category labels are free text and repeat across codes; 101, 102 and 424 to 426 share
        // this one. The map is keyed only by code, so the label is stored beside the description
        // and plays no part in lookup.
        register(101, "AÑADIR OFERTA A FAVORITOS", "entryId es obligatorio");
        register(102, "AÑADIR OFERTA A FAVORITOS", "media no puede ser nulo");

        // Versión
        register(104, "APP VERSION", "El parámetro currVer no puede ser nulo.");
        register(105, "APP VERSION", "El parámetro currVer no es válido.");

        register(116, "GENERAR FACTURA", "El parámetro devId no puede ser nulo.");
        register(117, "GENERAR FACTURA", "El parámetro userId no puede ser nulo.");
        register(118, "GENERAR FACTURA", "El parámetro timestamp no puede ser nulo.");

        register(119, "GENERAR FACTURA", "invoiceTotal no puede ser nulo");
        register(120, "CONSULTA DETALLE OFERTA", "dealId es obligatorio");

        register(121, "VALIDAR PIN USUARIO", "pin no puede ser nulo");

        register(122, "AÑADIR TARJETA DE CREDITO", "firstName no puede ser nulo");
        register(123, "AÑADIR TARJETA DE CREDITO", "lastName no puede ser nulo");
        register(124, "AÑADIR TARJETA DE CREDITO", "returnUrl no puede ser nulo");
        register(125, "AÑADIR TARJETA DE CREDITO", "returnUrl debe usar un protocolo http:// o https://");
        register(126, "AÑADIR TARJETA DE CREDITO", "cancelUrl no puede ser nulo");
        register(127, "AÑADIR TARJETA DE CREDITO", "cancelUrl debe usar un protocolo http:// o https://");
        register(128, "AÑADIR TARJETA DE CREDITO", "media no puede ser nulo");

        // CONSULTA DE FAVORITOS
        register(130, "CONSULTA DE FAVORITOS", "No se ha seleccionado un filtro valido (activated, purchased, expired)");
        register(131, "CONSULTA DE FAVORITOS", "media no puede ser nulo");

        register(135, "GUARDAR PIN USUARIO", "pin no puede ser nulo");

        register(136, "UNLINK USER DEVICE", "media no puede ser nulo");

        //CAMBIAR PIN USUARIO
        register(137, "CAMBIAR PIN USUARIO", "pin no puede ser nulo");
        // Codes 137 and 138 have the same category and text, and so do 141 and 142, and 302 and
        // 303. getDescription returns the same string for each pair, so only getCode tells the
        // members of a pair apart.
        register(138, "CAMBIAR PIN USUARIO", "pin no puede ser nulo");

        register(139, "USUARIO", "Formato de email incorrecto");

        register(140, "CONSULTA LISTADO OFERTAS", "No se ha seleccionado una app válida (merchant, user)");
        register(141, "USUARIO", "La contraseña debe contener ocho caracteres como mínimo");
        register(142, "USUARIO", "La contraseña debe contener ocho caracteres como mínimo");

        // MERCHANT INICIO PAGO
        register(160, "MERCHANT INICIO PAGO", "Alguno de los importes es incorrecto");
        register(161, "MERCHANT INICIO PAGO", "El importe no alcanza el consumo mínimo");

        register(279, "CONSULTA TRANSACCIONES MERCHANT", "No hay ventas registradas");

        // Validación argumentos
        register(300, "KEY CODE","keyCode es un parámetro obligatorio.");
        register(301, "KEY CODE","El parámetro 'keyCode' require el uso del parámetro 'timestamp'.");
        register(302, "KEY CODE","El parámetro 'keyCode' no es válido.");
        register(303, "KEY CODE","El parámetro 'keyCode' no es válido.");
        // The descriptions of 304 and 305 contain a literal {value} token. register stores them
        // unchanged and this class performs no substitution. Filling in the token is left to
        // whatever code displays the text.
        register(304, "GENERICO","El timestamp '{value}' no es válido.");
        register(305, "MEDIOS","El medio '{value}' establecido no es válido.");
        register(306,"GENERICO","Timestamp es un parámetro obligatorio.");
        register(307,"MEDIOS","Media es un parámetro obligatorio.");
        register(308,"VALIDACION PIN","Pin es un parámetro obligatorio.");
        register(309,"VALIDACION USER ID","UserId es un parámetro obligatorio.");
        register(310,"KEY CODE","El parámetro 'timestamp' no es correcto.");

        //AppUserDevice
        register(360, "VALIDACION RELACION USUARIO DISPOSITIVO","Dispositivo o usuario no válido.");

        // BORRAR PIN
        register(420, "BORRAR PIN", "Usuario no encontrado");
        register(421, "BORRAR PIN","Dispositivo no encontrado");

        // CAMBIAR PIN
        register(422, "CAMBIAR PIN", "Usuario no encontrado");
        register(423, "CAMBIAR PIN","Dispositivo no encontrado");

        // AÑADIR FAVORITOS
        register(424, "AÑADIR OFERTA A FAVORITOS", "El usuario especificado no existe en el medio");
        register(425, "AÑADIR OFERTA A FAVORITOS", "La oferta especificada no existe en el medio");
        register(426, "AÑADIR OFERTA A FAVORITOS", "Ese usuario ya dispone de esa oferta en Mis Flex");
        //CONSULTA DE FAVORITOS
        register(427, "CONSULTA DE FAVORITOS", "El usuario especificado no existe en el medio");
        // ELIMINAR DE FAVORITOS
        register(428, "BORRAR OFERTA DE FAVORITOS", "El usuario especificado no existe en el medio");
        register(429, "BORRAR OFERTA DE FAVORITOS", "No se ha encontado la oferta a eliminar");

        // CONSULTA DETALLE FACTURA
        register(430, "CONSULTA DETALLE DE FACTURA","User no encontrado");
        register(431, "CONSULTA DETALLE DE FACTURA","Dispositivo no encontrado");
        register(432, "CONSULTA DETALLE DE FACTURA","Transacción inexistente");

        // MODIFICACION DATOS USUARIO
        register(433, "MODIFICAR DATOS USUARIO", "Dispositivo no encontrado");
        register(434, "MODIFICAR DATOS USUARIO","Usuario no válido");
        register(435, "MODIFICAR DATOS USUARIO","locationId inválido");

        // RECUPERAR CONTRASEÑA
        register(436, "RECUPERAR CONTRASEÑA", "Usuario no válido");

        register(499, "REALIZAR PAGO", "Api key no válida");

        // Codes 500 and 501 share the same text. 503 is not registered in this range, so
        // errors.get(503) returns null, because HashMap.get returns null for a missing key. Any
        // lookup of an unlisted code therefore has to handle null.
        register(500, "REALIZAR PAGO", "Flashiz error 'empty status'");
        register(501, "REALIZAR PAGO", "Flashiz error 'empty status'");
        register(502, "REALIZAR PAGO", "Purchase already paid.");

        register(504, "REALIZAR PAGO", "Dispositivo no encontrado");

        // Redeem Coupon
        register(505, "REDIMIR CUPON", "Item no encontrado.");
        register(506, "REDIMIR CUPON", "No se han encontrado rendenciones pendientes para este usuario.");
        register(507, "REDIMIR CUPON", "Usuario no encontrado");
        register(508, "REDIMIR CUPON", "DealData no encontrado");
        register(509, "REDIMIR CUPON", "Dispositivo no encontrado");

        // Consulta Detalle factura
        register(510, "CONSULTA DETALLE DE FACTURA","Purchase expired");

        // Saldo del merchant usuario (514, 521, 522, 524)
        register(514, "CONSULTA SALDO MERCHANT", "Usuario no encontrado");

        // CONSULTA ESTADO DE PAGO
        register(515, "CONSULTA ESTADO DE PAGO", "No existe la referencia para el usuario");
        register(516, "CONSULTA ESTADO DE PAGO", "Dispositivo no encontrado");
        register(517, "CONSULTA ESTADO DE PAGO", "El merchant no existe");

        // CONSULTA SALDO MERCHANT
        register(521, "CONSULTA SALDO MERCHANT", "El merchant no existe");
        register(522, "CONSULTA SALDO MERCHANT", "Usuario no autorizado");
        register(524, "CONSULTA SALDO MERCHANT", "Dispositivo no encontrado");


        // RETIRADA DE DINERO MERCHANT  (525, 526, 528)
        register(525, "RETIRADA DE DINERO MERCHANT", "Ha superado el saldo mínimo o la cantidad solicitada  en la descarga es inferior a un euro");
        register(526, "RETIRADA DE DINERO MERCHANT", "Ha superado el saldo mínimo");
        register(528, "RETIRADA DE DINERO MERCHANT", "Usuario no encontrado");

        // CONSULTA TRANSACCIONES MERCHANT   (529, 530)
        register(529, "CONSULTA TRANSACCIONES MERCHANT", "Dispositivo no encontrado");
        register(530, "CONSULTA TRANSACCIONES MERCHANT", "Usuario no encontrado");

        // MERCHANT BUY OFFER
        register(543, "MERCHANT INICIO PAGO", "Deal commission error, commission should be greater than 0.");
        register(544, "MERCHANT INICIO PAGO", "DealData no encontrado");

        register(545, "MERCHANT INICIO PAGO", "Deal no encontrado.");
        register(546, "MERCHANT INICIO PAGO", "Pack no encontrado.");
        register(547, "MERCHANT INICIO PAGO", "Item no encontrado.");
        register(548, "MERCHANT INICIO PAGO", "Debe proporcionar al menos una oferta.");

        register(549, "MERCHANT INICIO PAGO", "Dispositivo no encontrado");
        register(550, "MERCHANT INICIO PAGO", "Merchant no encontrado");

        // CONSULTA DETALLE OFERTA

        register(551, "CONSULTA DETALLE OFERTA", "Deal no encontrado");

        // LOGIN
        register(553, "LOGIN", "Dispositivo no encontrado");
        register(554, "BORRAR PIN y LOGIN", "Usuario y dispositivo no enlazados");

        //linkUserDevice
        register(557, "ASOCIAR DISPOSITIVO A UNA EDICIÓN","Relación userId devId sin resultados");
        register(558, "ASOCIAR DISPOSITIVO A UNA EDICIÓN","Más de un dispositivo encontrado");
        register(559, "ASOCIAR DISPOSITIVO A UNA EDICIÓN","Usuario no encontrado");
        register(560, "ASOCIAR DISPOSITIVO A UNA EDICIÓN","Dispositivo no encontrado");

        register(561, "ACTUALIZAR DISPOSITIVO", "Cloudtoken no válido");
        register(562, "ACTUALIZAR DISPOSITIVO", "Dispositivo no encontrado");
        register(563, "APP UPDATE", "formato de updObj no válido");
        register(564, "APP UPDATE", "Dispositivo no encontrado");

        register(567, "CONSULTA CRÉDITOS USUARIO", "Usuario no encontrado");
        register(568, "CONSULTA CRÉDITOS USUARIO", "Dispositivo no encontrado");
        register(569, "REGISTRO", "Dispositivo inválido");
        register(570, "REGISTRO", "locationId inválido");
        register(571, "REGISTRO", "Error al crear usuario");
        register(572, "REGISTRO", "Error interno al obtener información del dispositivo");

        // Show transactions (574)
        register(573, "MOSTRAR TRANSACCIONES DEL USUARIO", "Usuario no encontrado");
        register(574, "MOSTRAR TRANSACCIONES DEL USUARIO", "Dispositivo no encontrado");

        // Consulta perfil usuario
        register(575, "CONSULTA PERFIL USUARIO", "Dispositivo no válido");
        register(576, "CONSULTA PERFIL USUARIO", "Usuario no válido");
        register(577, "CONSULTA PERFIL USUARIO", "locationId inválido");

        // USUARIO > TARJETA DE CRÉDITO

        //ALTA DE TARJETA DE CRÉDITO
        register(578, "ALTA DE TARJETA DE CRÉDITO","El usuario no dispone de cuenta Flashiz");
        register(579, "ALTA DE TARJETA DE CRÉDITO","El usuario no tiene UserKey");
        register(580, "ALTA DE TARJETA DE CRÉDITO","Usuario no autorizado");
        register(581, "ALTA DE TARJETA DE CRÉDITO","El usuario no existe");

        //CONSULTA DE TARJETAS DE CRÉDITO
        register(582, "CONSULTA DE TARJETAS DE CRÉDITO","Usuario no encontrado");
        register(583, "CONSULTA DE TARJETAS DE CRÉDITO","Dispositivo no encontrado");

        //CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO
        register(584, "CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO","Usuario no encontrado");
        register(585, "CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO","Dispositivo no encontrado");
        register(586, "CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO","CardToken inválido");

        //BORRAR TARJETA CREDITO USUARIO
        register(587, "BORRAR TARJETA CREDITO USUARIO","Usuario no encontrado");
        register(588, "BORRAR TARJETA CREDITO USUARIO","Dispositivo no encontrado");
        register(589, "BORRAR TARJETA CREDITO USUARIO","CardToken inválido");

        //CREAR PIN / COMPROBACION PIN
        register(590, "CREAR PIN / COMPROBACION PIN","Usuario no encontrado");
        // The numbering jumps from 590 straight to 600, so 591 to 599 have no entries and looking
        // them up gives null.
        register(600, "CREAR PIN / COMPROBACION PIN","Dispositivo no encontrado");

        register(620, "SET USER PIN","La longitud del pin es incorrecta.");
        register(621, "VALIDACION PIN","El pin introducido no es válido.");
        register(622, "VALIDACION PIN","La longitud del pin es incorrecta.");
        register(623, "VALIDACION PIN", "Pin incorrecto. El usuario ha sido bloqueado.");


        register(624, "LOGIN", "No hemos encontrado el usuario XXXXX");
        register(625, "LOGIN", "El usuario no es válido");
        register(626, "LOGIN","Usuario bloqueado");


        register(627, "REGISTRO", "Error al crear el usuario");
        register(628, "REGISTRO", "Este error puede contener diferentes errorDesc, que serán los que deuvelva el API de registro de Dealbox");
        register(629, "CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO", "Error al confirmar la Tarjeta");
        register(630, "CONFIRMACION DE REGISTRO DE TARJETA DE USUARIO", "No se pudo confirmar la tarjeta");
        register(631, "BORRAR TARJETA CREDITO USUARIO", "No se pudo desactivar la tarjeta de crédito");

        register(632, "CREAR PIN", "El usuario ya tenía PIN asignado");

        register(633, "BORRAR PIN", "El PIN intoducido es incorrecto");
        register(634, "CAMBIAR PIN", "El PIN introducido es incorrecto");

        register(638, "RECUPERAR CONTRASEÑA", "Se ha producido un error al reestablecer la contraseña del usuario");
        register(639, "RECUPERAR CONTRASEÑA", "Este error puede contener diferentes errorDesc que serán los que devuelva el API de registro de Dealbox.");
        register(640, "LOGIN", "Servicio no disponible");
        register(641, "LOGIN", "Este error puede contener diferentes errorDesc que serán los que devuelva el API de registro de Dealbox.");
        register(642, "MERCHANT INICIO PAGO", "No se pudo realizar la operación");
        register(643, "VALIDAR COORDENADA MERCHANT", "Coordenada incorrecta");
        register(644, "REDENCION BOLETUS", "Coordenada no válida");
        register(645, "REDENCION BOLETUS", "Devuelve la coordenada a introducir por el merchant");

        register(776, "CONSULTA SALDO MERCHANT", "Este error puede contener diferentes errorDesc que serán los que devuelva el API de Dealbox.");

        // Redimir offer
        register(834, "REDIMIR OFERTA", "dealId no puede ser nulo");
        register(835, "REDIMIR OFERTA", "dealId debe ser un número entero");
        register(836, "REDIMIR OFERTA","userId no puede ser nulo");

        // Update user
        register(837, "MODIFICAR USUARIO","adsThird debe ser 0 o 1");
        register(840, "MODIFICAR USUARIO","zip debe ser un número de cinco dígitos");

        // Create user
        register(841, "USUARIO","gender debe ser m o f");
        register(842, "USUARIO","gender no puede ser nulo");
        register(843, "USUARIO","El correo electrónico no puede ser nulo");
        register(844, "USUARIO","Es necesario escribir una contraseña");
        register(845, "USUARIO","El número de grupo no puede ser nulo");
        register(846, "USUARIO","El nombre de usuario no puede ser nulo");

        // DEVICE
        register(847, "DEVICE","latitud no puede ser superior a");
        register(848, "DEVICE","latitud no puede ser inferior a");
        register(849, "DEVICE","Latitud no válida.");
        // These texts quote the valid ranges, -90 to 90 for latitude and -180 to 180 for
        // longitude. This class only stores the messages and checks no coordinate against them.
        register(850, "DEVICE","La latitud debe ser un número comprendido entre -90 y 90");
        register(851, "DEVICE","longitud no puede ser superior a");
        register(852, "DEVICE","longitud no puede ser inferior a");
        register(853, "DEVICE","Longitud no válida");
        register(854, "DEVICE","La longitud debe ser un número comprendido entre -180 y 180");
        register(855, "DEVICE","cloudToken no puede ser nulo");
        register(856, "DEVICE","appVer no puede ser nulo");
        register(857, "DEVICE","devType no es válido");
        register(858, "DEVICE","devType no puede ser nulo");
        register(859, "DEVICE","id no válido");


        register(860, "CONSULTA USUARIO","locationId no válido");

        register(861, "VALIDACION USER ID","El userId introducido no es válido.");
        // Codes 878 and 879 share a category with 160, 161 and 543 to 550 but are registered much
        // further down. HashMap iteration order does not follow insertion order, so walking errors
        // would not list entries in the order written here.
        register(878, "MERCHANT INICIO PAGO", "Oferta agotada");
        register(879, "MERCHANT INICIO PAGO", "Deal caducado.");


        //ConsultarDatosEnvio
        register(900, "CONSULTA DATOS ENVIO","Usuario no encontrado");
        register(901,  "CONSULTA DATOS ENVIO","Dispositivo no encontrado");
        //Modificar dats de envio
        register(902, "MODIFICAR DATOS ENVIO","Usuario no encontrado");
        register(903, "MODIFICAR DATOS ENVIO","Dispositivo no encontrado");
        register(904, "MODIFICAR DATOS ENVIO","Todos los campos deben estar cumplimentados");
        register(905, "MODIFICAR DATOS ENVIO","El NIF introducido es incorrecto");
        register(906, "MODIFICAR DATOS ENVIO","El Telefono introducido es incorrecto");
        register(907, "MODIFICAR DATOS ENVIO","El CP introducido es incorrecto");
        register(908, "MODIFICAR DATOS ENVIO","Usuario no encontrado");

        //ConexionConGigya
        register(909, "CONEXION CON GIGYA","Metodo no permitido");
        register(910, "CONEXION CON GIGYA","Error devuelto por Gigya");

        //Consultar Datos Facturación;
        register(911, "CONSULTA DATOS FACTURACION","Usuario no encontrado");
        register(912, "CONSULTA DATOS FACTURACION","Dispositivo no encontrado");
        //Modificar dats de faciración
        register(913, "MODIFICAR DATOS FACTURACION","Usuario no encontrado");
        register(914, "MODIFICAR DATOS FACTURACION","Dispositivo no encontrado");
        register(915, "MODIFICAR DATOS FACTURACION","Todos los campos deben estar cumplimentados");
        register(916, "MODIFICAR DATOS FACTURACION","El NIF introducido es incorrecto");
        register(917, "MODIFICAR DATOS FACTURACION","El CP introducido es incorrecto");
        register(918, "MODIFICAR DATOS FACTURACION","Usuario no encontrado");

        //ModificarPasswordPerfilUsuario
        register(919, "MODIFICAR PASSWORD USUARIO","Usuario no encontrado");
        register(920, "MODIFICAR PASSWORD USUARIO","Dispositivo no encontrado");
        register(921, "MODIFICAR PASSWORD USUARIO","Todos los campos deben estar cumplimentados");
        register(922, "MODIFICAR PASSWORD USUARIO","Las nuevas contraseñas no coinciden");
        register(923, "MODIFICAR PASSWORD USUARIO","La contraseña actual no es correcta");
        register(924,"MODIFICAR PASSWORD USUARIO","Usuario no encontrado");
        // The 8 to 20 character range here, and the eight-character minimum in 141 and 142, exist
        // only as message text. No password length is checked anywhere in this class.
        register(925,"MODIFICAR PASSWORD USUARIO", "La contraseña debe ser de 8 a 20 caracteres de longitud y no contener espacios.");

        //ConsultarMerchants
        register(926, "INFORME MERCHANTS","No se ha seleccionado un filtro valido (all, deal, flex)");
        register(927, "INFORME MERCHANTS","El tipo de oferta no puede estar vacío");

        register(928, "MODIFICAR DATOS ENVIO","deliveryName no puede ser nulo");
        register(929, "MODIFICAR DATOS ENVIO","deliverySurnames no puede ser nulo");
        register(930, "MODIFICAR DATOS ENVIO","deliveryNif no puede ser nulo");
        register(931, "MODIFICAR DATOS ENVIO","deliveryTelephone no puede ser nulo");
        register(932, "MODIFICAR DATOS ENVIO","deliveryAddress no puede ser nulo");
        register(933, "MODIFICAR DATOS ENVIO","deliveryCity no puede ser nulo");
        register(934, "MODIFICAR DATOS ENVIO","deliveryProvince no puede ser nulo");
        register(935, "MODIFICAR DATOS ENVIO","deliveryCp no puede ser nulo");
        register(936, "MODIFICAR DATOS ENVIO","deliveryHour no puede ser nulo");
        register(937, "MODIFICAR DATOS ENVIO","media no puede ser nulo");

        register(938, "MODIFICAR PASSWORD USUARIO","media no puede ser nulo");
        register(939, "MODIFICAR PASSWORD USUARIO","currentPassword no puede ser nulo");
        register(940, "MODIFICAR PASSWORD USUARIO","newPassword no puede ser nulo");
        register(941, "MODIFICAR PASSWORD USUARIO","newPasswordRepeat no puede ser nulo");

        register(942, "MODIFICAR DATOS FACTURACION","media no puede ser nulo");
        register(943, "MODIFICAR DATOS FACTURACION","billName no puede ser nulo");
        register(944, "MODIFICAR DATOS FACTURACION","billDoc no puede ser nulo");
        register(945, "MODIFICAR DATOS FACTURACION","billZipCode no puede ser nulo");
        register(946, "MODIFICAR DATOS FACTURACION","billAddress no puede ser nulo");
        register(947, "MODIFICAR DATOS FACTURACION","billCity no puede ser nulo");


        register(948, "MODIFICAR DATOS PERSONALES","name no puede ser nulo");
        register(949, "MODIFICAR DATOS PERSONALES","surname no puede ser nulo");
        register(950, "MODIFICAR DATOS PERSONALES","zip no puede ser nulo");
        register(951, "MODIFICAR DATOS PERSONALES","gender no puede ser nulo");
        register(952, "MODIFICAR DATOS PERSONALES","birthDate no puede ser nulo");
        register(954, "MODIFICAR DATOS PERSONALES","adsThird no puede ser nulo");
        register(955, "MODIFICAR DATOS PERSONALES","doc no puede ser nulo");
        register(956, "MODIFICAR DATOS PERSONALES","address no puede ser nulo");
        register(957, "MODIFICAR DATOS PERSONALES","city no puede ser nulo");
        register(958, "MODIFICAR DATOS PERSONALES","state no puede ser nulo");
        register(959, "MODIFICAR DATOS PERSONALES","phone no puede ser nulo");
        register(960, "MODIFICAR DATOS PERSONALES","phone debe ser un número de nueve dígitos");
        register(961, "MODIFICAR DATOS PERSONALES","state debe ser un número de dos dígitos");
        register(962, "MODIFICAR DATOS PERSONALES","doc no es un NIF valido");
        register(963, "MODIFICAR DATOS PERSONALES","Usuario no encontrado");
        register(964, "MODIFICAR DATOS PERSONALES","Usuario no encontrado");
        register(965, "MODIFICAR DATOS PERSONALES","locationId no puede ser nulo");
        register(966, "MODIFICAR DATOS PERSONALES","gender debe ser male o female");
        register(967, "MODIFICAR DATOS PERSONALES","mailingList no encontrada");

        register(968, "VENTAS MERCHANT","Edición No Válida");

        //Consultar datos Usuario
        register(969, "CONSULTA DATOS USUARIO","deliveryData debe ser true o false");
        register(970, "CONSULTA DATOS USUARIO","deliveryData no puede ser nulo");
        register(971, "CONSULTA DATOS USUARIO","billingData debe ser true o false");
        register(972, "CONSULTA DATOS USUARIO","billingData no puede ser nulo");
        register(973, "CONSULTA DATOS USUARIO","creditCards debe ser true o false");
        register(974, "CONSULTA DATOS USUARIO","creditCards no puede ser nulo");
        register(975, "CONSULTA DATOS USUARIO","Usuario no válido");
        register(976, "CONSULTA DATOS USUARIO","Error al obtener perfil del usuario de Gigya");
        register(977, "CONSULTA DATOS USUARIO","Usuario no encontrado");
        register(978, "CONSULTA DATOS USUARIO","showExpiredCreditCards debe ser true o false");
        register(979, "CONSULTA DATOS USUARIO","showExpiredCreditCards no puede ser nulo");

        //Consultar Compras Usuario
        register(980, "CONSULTA COMPRAS USUARIO","Usuario no encontrado");
        register(981, "CONSULTA COMPRAS USUARIO","Dispositivo no encontrado");
        register(982, "CONSULTA COMPRAS USUARIO","orderBy debe ser purchaseDate o endDate");
        register(983, "CONSULTA COMPRAS USUARIO","orderBy no puede ser nulo");
        register(984, "CONSULTA COMPRAS USUARIO","filterBy debe ser all, active, exchanged o expired");
        register(985, "CONSULTA COMPRAS USUARIO","filterBy no puede ser nulo");
        register(986, "CONSULTA COMPRAS USUARIO","locationId no puede ser nulo");
        register(987, "CONSULTA COMPRAS USUARIO","offset no puede ser nulo");

        //Consultar Menú
        register(988, "CONSULTA MENU","Location no encontrada");

        //Redimir COUPON
        register(989, "REDEEM COUPON","Cupon invalido");
        register(990, "REDEEM COUPON","El código de cupón no puede estar en blanco");
        register(991, "REDEEM COUPON","Cupon no valido o de otra oferta");
        // This description keeps two %s slots as literal text. A String.format-style call with two
        // arguments would be needed to fill them, and none is made here, so getDescription returns
        // the slots unfilled.
        register(992, "REDEEM COUPON","Este cupon ya fue redimido el dia %s a las %s");
        register(993, "REDEEM COUPON","Medio no válido");
        register(994, "REDEEM COUPON","Cupon no encontrado");
        register(995, "REDEEM COUPON","El cupón ya se encuentra redimido");
        //Consultar Ofertas por Sección Temática
        register(996, "CONSULTA OFERTAS POR SECCION TEMATICA","Location no encontrada");
        register(997, "CONSULTA OFERTAS POR SECCION TEMATICA","thematicSection no encontrada");

        //Consultar Ofertas por Categoría
        register(998, "CONSULTA OFERTAS POR CATEGORIA","Location no encontrada");
        register(999, "CONSULTA OFERTAS POR CATEGORIA","category no encontrada");
        register(1000, "CONSULTA OFERTAS POR CATEGORIA","subcategory no encontrada");

        //Consultar Ofertas por Geolocalización
        register(1001, "CONSULTA OFERTAS POR GEOLOCALIZACION","Location no encontrada");
        //Consultar Ofertas por Texto
        register(1002, "CONSULTA OFERTAS POR TEXTO","Location no encontrada");

        //Consultar Newsletter
        register(1003, "CONSULTA NEWSLETTERS USUARIO","Usuario no encontrado");
        register(1004, "CONSULTA NEWSLETTERS USUARIO","Dispositivo no encontrado");
        register(1005, "CONSULTA NEWSLETTERS USUARIO","Error al obtener perfil del usuario de Gigya");

        // Modificar Newsletters  usuario
        register(1006,"MODIFICACION NEWSLETTERS USUARIO","Usuario no encontrado");
        register(1007, "MODIFICACION NEWSLETTERS USUARIO","Dispositivo no encontrado");
        register(1008,"MODIFICACION NEWSLETTERS USUARIO","Error al actualizar la informacion del usuario");

        //CONSULTAR DETALLE OFERTA
        register(1009,"CONSULTA DETALLE OFERTA","lang debe ser es o en");
        register(1010,"CONSULTA DETALLE OFERTA","Deal no encontrado");

        register(1011,"CONSULTA LISTADO OFERTAS ACTIVAS","Location no encontrada");
        register(1012,"CONSULTA DETALLE OFERTA","Deal no encontrado");

        //MODIFICACION NEWSLETTERS USUARIO
        register(1013,"MODIFICACION NEWSLETTERS USUARIO","newsletters no puede estar vacio");
        register(1014,"MODIFICACION NEWSLETTERS USUARIO","El campo newsletters debe enviarse en formato json");

        //CONSULTA MENU
        register(1015, "CONSULTA MENU","locationId no puede estar vacio");
        register(1016, "CONSULTA MENU","locationId inválido");

        //LOGIN USUARIO
        register(1017,"LOGIN USUARIO","media no puede estar vacio");

        //LOGIN CON FB
        register(1018,"LOGIN CON FB","El parámetro login_origin no puede ser nulo.");
        register(1019,"LOGIN CON FB","El parámetro userName no puede ser nulo");
        register(1020,"LOGIN CON FB","El parámetro password no puede ser nulo");
        register(1021,"LOGIN CON FB","El parámetro devId no puede ser nulo");
        register(1022,"LOGIN CON FB","media no puede estar vacio");

        //CONSULTAR DETALLE OFERTA EN PAGO
        register(1023,"CONSULTAR DETALLE OFERTA EN PAGO","media no puede ser nulo");
        register(1024,"CONSULTAR DETALLE OFERTA EN PAGO","dealId no puede ser nulo");
        register(1025,"CONSULTAR DETALLE OFERTA EN PAGO","lang debe ser es o en");
        register(1026,"CONSULTAR DETALLE OFERTA EN PAGO","lang no puede ser nulo");
        register(1027,"CONSULTAR DETALLE OFERTA EN PAGO","Dispositivo no encontrado");
        register(1028,"CONSULTAR DETALLE OFERTA EN PAGO","User no encontrado");
        register(1029,"CONSULTAR DETALLE OFERTA EN PAGO","locationId no puede ser nulo");
        register(1030,"CONSULTAR DETALLE OFERTA EN PAGO","locationId inválido");


        //CONSULTA LISTADO OFERTAS
        register(1031,"CONSULTA LISTADO OFERTAS ACTIVAS","media no puede estar vacio.");
        register(1032,"CONSULTA LISTADO OFERTAS ACTIVAS","locationId no puede estar vacio.");

        //CONSULTA OFERTAS POR SECCION TEMATICA
        register(1033,"CONSULTA OFERTAS POR SECCION TEMATICA","Debe cumplimentarse sectionUrl o sectionId");

        //REGISTRO
        register(1034,"REGISTRO USUARIOS","locationId no puede ser nulo");

        //CONSULTA DETALLE USUARIO
        register(1035,"CONSULTA DETALLE USUARIO","media no puede ser nulo");
        register(1036,"CONSULTA DETALLE USUARIO","locationId no puede ser nulo");

        //APP INI
        register(1037,"APP INI","devType debe ser Android o iOs");
        register(1038,"APP INI","devType no puede ser nulo");
        register(1039,"APP INI","appType debe ser Android o iOs");
        register(1040,"APP INI","appType no puede ser nulo");

        // Code 1041 is registered here, away from 1006 to 1008 and 1013 to 1014, which carry the
        // same category. Where a line sits in the block has no effect on lookup; only the code
        // matters.
        register(1041,"MODIFICACION NEWSLETTERS USUARIO","Error al suscribir a la Newsletter");

        //ENVIO MAIL COMPRA
        register(1042,"ENVIO MAIL COMPRA","purchaseId no encontrado");
        register(1043,"ENVIO MAIL COMPRA","store address no encontrado");
        register(1044,"ENVIO MAIL COMPRA","delivery address no encontrado");
        register(1045,"ENVIO MAIL COMPRA","Servicio no disponible");
        register(1046,"ENVIO MAIL COMPRA","Error en el envio del mail");
        register(1047,"ENVIO MAIL COMPRA","Error en envio de GIFTEMAIL");
        register(1048,"ENVIO MAIL COMPRA","Error en envio de PURCHASEOKEMAIL");

        //ENVIO MAIL FILL POLL
        register(1049,"ENVIO MAIL FILLPOLL","Error en envio de FILLPOLLEMAIL");

        //REDEEM COUPON
        register(1050,"REDEEM COUPON","El cupón no pertenece al merchant indicado");
        register(1051,"REDEEM COUPON","El cupón está fuera de las fechas de redención");
        register(1052,"REDEEM COUPON","El cupón no pertenece al usuario indicado");
        register(1053,"REDEEM COUPON","Compra no encontrada");
        register(1054,"REDEEM COUPON","Deal no encontrado en BOC");
        register(1055,"REDEEM COUPON","Item no encontrado en BOC");
        register(1056,"REDEEM COUPON","Error en el envio del email de la encuesta");

        //GET PURCHASES LIST BY DEAL ID
        register(1057,"GET PURCHASES LIST BY DEAL ID","media no puede estar en blanco");
        register(1058,"GET PURCHASES LIST BY DEAL ID","dealId no puede estar en blanco");
        register(1059,"GET PURCHASES LIST BY DEAL ID","merchantId no puede estar en blanco");
        register(1060,"GET PURCHASES LIST BY DEAL ID","No se han encontrado compras");

        //REGISTRO USUARIOS
        register(1061,"REGISTRO USUARIOS","El usuario debe ser mayor de edad");

        //DEVOLUCION
        register(1062,"DEVOLUCION","media no puede ser nulo");
        register(1063,"DEVOLUCION","coupon_code no puede ser nulo");
        register(1064,"DEVOLUCION","Coupon code no encontrado");
        register(1065,"DEVOLUCION","Compra no finalizada");
        register(1066,"DEVOLUCION","La Compra ya se encuentra devuelta");
        register(1067,"DEVOLUCION","La Compra no puede ser devuelta: no ha sido sido comunicada al BUS");
        register(1068,"DEVOLUCION","La Compra no puede ser devuelta: ya ha sido contabilizada");
        register(1069,"DEVOLUCION","Error Devolucion BUS");
        register(1070,"DEVOLUCION","Compra no encontrada");

        //LOGIN USUARIO
        register(1071,"LOGIN USUARIO","Dispositivo no encontrado");
        register(1072,"LOGIN USUARIO FB","Dispositivo no encontrado");

        //DEVOLUCION
        register(1073,"DEVOLUCION","La devolución está fuera de plazo");
        register(1074,"DEVOLUCION","Error en envio de REFUNDNOTIFICATION");

        //APP MERCHANT DEVOLUCION
        register(1075,"APP MERCHANT DEVOLUCION","media no puede ser nulo");
        register(1076,"APP MERCHANT DEVOLUCION","coupon_code no puede ser nulo");

        //GET DELIVERY PROVINCE LIST
        register(1077,"GET DELIVERY PROVINCE LIST","media no puede ser nulo.");
        register(1078,"GET DELIVERY PROVINCE LIST","devId no puede ser nulo.");
        register(1079,"GET DELIVERY PROVINCE LIST","Dispositivo no encontrado");

        //MODIFICAR PASSWORD USUARIO
        register(1080,"MODIFICAR PASSWORD USUARIO","La nueva contraseña no puede ser igual que la actual");

        //CONSULTA CREDITOS USUARIO EN COMPRA
        register(1081,"CONSULTA CREDITOS USUARIO EN COMPRA","price no puede ser nulo");
        register(1082,"CONSULTA CREDITOS USUARIO EN COMPRA","devId no puede ser nulo.");
        register(1083,"CONSULTA CREDITOS USUARIO EN COMPRA","userId no puede ser nulo");
        register(1084,"CONSULTA CREDITOS USUARIO EN COMPRA","media no puede ser nulo");
        register(1085,"CONSULTA CREDITOS USUARIO EN COMPRA","Dispositivo no encontrado");
        register(1086,"CONSULTA CREDITOS USUARIO EN COMPRA","El usuario especificado no existe en el medio");

        //DETALLE OFERTA
        register(1087,"DETALLE OFERTA","Usuario no valido");

        //VALIDACION DATOS FACTURA USUARIO
        register(1089,"VALIDACION DATOS FACTURA USUARIO","La provincia introducida es incorrecta");

        //VALIDACION DATOS ENVIO USUARIO
        register(1090,"VALIDACION DATOS ENVIO USUARIO","La provincia introducida es incorrecta");

        //ADD DEVICE NOTIFICATIONS
        register(1091,"ADD DEVICE NOTIFICATIONS","media no puede estar vacio");
        register(1092,"ADD DEVICE NOTIFICATIONS","devId no puede ser nulo.");
        register(1093,"ADD DEVICE NOTIFICATIONS","locationId no puede ser nulo");
        register(1094,"ADD DEVICE NOTIFICATIONS","imei no puede ser nulo");
        register(1095,"ADD DEVICE NOTIFICATIONS","Dispositivo no encontrado");
        register(1096,"ADD DEVICE NOTIFICATIONS","Location no encontrado");
        register(1097,"ADD DEVICE NOTIFICATIONS","Error al agregar el dispositivo al tag");

        //GET DEAL LIST
        register(1098,"GET DEAL LIST","Dispositivo no encontrado");
        //GET DEAL DETAIL
        register(1099,"GET DEAL DETAIL","Dispositivo no encontrado");
        //GET DEAL LIST BY SECTION
        register(1100,"GET DEAL LIST BY SECTION","Dispositivo no encontrado");
        //GET DEAL LIST BY CATEGORY
        register(1101,"GET DEAL LIST BY CATEGORY","Dispositivo no encontrado");
        //GET DEAL LIST BY POI
        register(1102,"GET DEAL LIST BY POI","Dispositivo no encontrado");
        //GET DEAL LIST BY TEXT
        register(1103,"GET DEAL LIST BY TEXT","Dispositivo no encontrado");
        //MENU
        register(1104,"MENU","Dispositivo no encontrado");
        //ADD DEAL TO FAVOURITES
        register(1105,"ADD DEAL TO FAVOURITES","Dispositivo no encontrado");
        //GET FAVOURITES
        register(1106,"GET FAVOURITES","Dispositivo no encontrado");
        //REMOVE FROM FAVOURITES
        register(1107,"REMOVE FROM FAVOURITES","Dispositivo no encontrado");
        //CHECK COD PROM
        register(1108,"CHECK COD PROM","Dispositivo no encontrado");

        // Codes 1109 to 1153 are not registered. The last four entries use an empty string as
        // their category, not null. Code 1157 is the value isUpdateRequired answers true for.
        register(1154, "","devType debe ser Android o iOS");
        register(1155, "","appType debe ser user o merchant");
        register(1156, "","El formato del campo currVer no es válido.");
        // The static block ends here. It runs exactly once, when the class is initialized, so
        // every entry above is in the map before any static method or constructor of this class
        // runs.
        register(1157, "","La aplicación debe ser actualizada");
    }

    /**
     * Decides from the number alone and never reads errors, so the answer is the same for
     * registered and unregistered codes. Example: isMaintenance(100) returns true, while
     * isMaintenance(101) and isMaintenance(-1) both return false.
     */
    public static boolean isMaintenance(final int code) {
        switch (code) {
            case 100:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only 623 counts. Other codes whose text mentions a blocked user, such as 626, return false,
     * because the switch checks the single number and not the stored message. Example:
     * isUserBlocked(623) returns true and isUserBlocked(626) returns false.
     */
    public static boolean isUserBlocked(final int code) {
        switch (code) {
            case 623:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for 1157, checked by number with no map access. Example: isUpdateRequired(1157)
     * returns true and isUpdateRequired(1156) returns false, even though both are registered with
     * an empty category.
     */
    public static boolean isUpdateRequired(final int code) {
        switch (code) {
            case 1157:
                return true;
            default:
                return false;
        }

    }

    /**
     * Goes through the three-argument constructor, so the entry gets a null view and dismissible
     * false. It then stores the entry under its code and returns that same object. The static
     * block ignores the return value.
     */
    protected static ApiError register(final int code, final String category, final String description) {
        final ApiError apiException = new ApiError(code, category, description);
        // HashMap.put replaces any earlier entry with the same key, so if a code were registered
        // twice, the later line would win and the earlier object would drop out of the map.
        errors.put(code, apiException);
        return apiException;
    }

    /**
     * Same flow as the three-argument overload, except that dismissible is passed through. Codes 1
     * and 9999 are the only ones that reach this path with true.
     */
    protected static ApiError register(final int code, final boolean dismissible, final String category, final String description) {
        final ApiError apiException = new ApiError(code, dismissible, category, description);
        errors.put(code, apiException);
        return apiException;
    }

    /**
     * Key into the registry. It is -1 for View-based instances, and no registered entry uses -1.
     */
    protected final int code;
    /**
     * Fixed once at construction from ValueUtils.isEmptyString(description). It does not follow
     * any later state.
     */
    protected final boolean visible;
    /**
     * Taken from the argument only in the four-argument constructor. The other two constructors
     * set it to false.
     */
    protected final boolean dismissible;
    /**
     * Null for every entry built by register. Only the View-based constructor sets it.
     */
    protected final View view;
    /**
     * Null for View-based instances and an empty string for codes 1154 to 1157. Nothing in this
     * class reads it after construction.
     */
    protected final String category;
    /**
     * Stored exactly as given, including note-style texts and any {value} or %s tokens.
     */
    protected final String description;

    /**
     * Used by the three-argument register overload. It leaves the view null and dismissible false.
     */
    public ApiError(final int code, final String category, final String description) {
        this.view = null;
        this.code = code;
        // The visibility flag depends only on the description passed in and on what
        // ValueUtils.isEmptyString reports for it. Changing that helper would change the flag for
        // every entry built afterwards.
        this.visible = ValueUtils.isEmptyString(description);
        this.dismissible = false;
        this.category = category;
        this.description = description;
    }
    /**
     * Differs from the three-argument constructor only in taking dismissible from the caller. The
     * view is still null.
     */
    public ApiError(final int code, final boolean dismissible, final String category, final String description) {
        this.view = null;
        this.code = code;
        this.visible = ValueUtils.isEmptyString(description);
        this.dismissible = dismissible;
        this.category = category;
        this.description = description;
    }
    /**
     * Builds an error tied to a View instead of a table code. register is not involved, so the
     * instance never goes into errors.
     */
    public ApiError(final View view, final String description) {
        this.view = view;
        // -1 is not a registered code, so errors holds no entry for it, and isMaintenance,
        // isUserBlocked and isUpdateRequired all return false for it.
        this.code = -1;
        this.visible = ValueUtils.isEmptyString(description);
        this.dismissible = false;
        // No category applies to a View-based error, so the field is null, unlike the empty string
        // used by 1154 to 1157.
        this.category = null;
        this.description = description;
    }

    /**
     * For a View-based error this returns -1. Otherwise it returns the code the entry was
     * registered under.
     */
    public int getCode() {
        return code;
    }

    /**
     * Null for every entry from the table. Only the View-based constructor gives it a value.
     */
    public View getView() {
        return view;
    }

    /**
     * Returns the flag computed at construction. It does not re-evaluate the description.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns the description as stored. Placeholder tokens and note-style texts come back
     * unchanged.
     */
    public String getDescription() {
        return description;
    }
}
