package unnamed;

import org.joda.time.LocalDate;

/**
 * CONTROLADOR que almacena datos temporales (o intermedios) para el proceso de compra.
 * <p>
 * Un PurchaseCalculator contiene la siguiente información (según el avance de la compra):
 * <ul>
 * <li>{@code Deal} Oferta elegida inicialmente, hereda sus opciones
 * <li>{@code UserProfile} Usuario que realiza la compra
 * <li>{@code int} Número de unidades
 * <li>{@code DeliveryType} tipo de envío
 * <li>{@code PickupPoint} Tienda donde recoger
 * <li>{@code CreditCard} Tarjeta a la que se aplicará el pago
 * <li>{@code PurchaseOption} Opción de compra seleccionada, proveniente del deal
 * <li>{@code DiscountInfo} Otros descuentos adicionales (créditos, códigos promocionales) a aplicar
 * </ul>
 */
public class PurchaseCalculator {

	private final Deal deal; // Oferta de partida
	private final UserProfile selection; // Usuario seleccionado
	private final PurchaseItem purchase; // Artículo comprado
	private final PurchaseOption option; // Opción de compra seleccionada

	private int quantity;
	private DeliveryType deliveryMode; // Determinado por los métodos de entrega que admite la oferta
	private CreditCard deliveryInfo; // Datos seleccionados del usuario para pago con tarjeta

	private PickupPoint store; // Tienda de recogida en mano seleccionada
	private double baseCost = 0; // Ahorro acumulado
	private double subtotal = 0; // Base ya descontado su porcentaje, pero aún no se aplican créditos o costes adicionales

	private double extraCost = 0; // Costes adicionales (artículos sueltos en ofertas flex)
	private double pendingAmount = 0; // Importe pendiente
	private int pendingCount; // Cantidad de unidades pendientes
	private boolean valid = true; // Indica si la compra tiene todos los datos necesarios

	/** Controlador de descuentos para la compra */
	private final DiscountInfo discounts;

	/**
	 * Constructor.
	 * @param deal Oferta en compra
	 * @param user Usuario con sesión iniciada
	 * @param item Artículo incluido en la compra (se usará su precio unitario y unidades)
	 * @param packId Opción elegida ({@link #option}), la opción cargada actualmente en la compra
	 */
	public PurchaseCalculator(Deal deal, UserProfile user, PurchaseItem item, int packId) {
		this.deal = deal;
		this.selection = user;
		this.purchase = item;
		// The constructor dereferences option just below, so packId must match one of the deal's
		// options or this throws NullPointerException.
		option = this.deal.findOptionById(packId);
		// When both methods are offered, DIALOG is chosen. recalculate treats DIALOG as invalid
		// until setDeliveryMode picks TIENDA or ENVIO.
		if (this.deal.isStorePickup() && this.deal.isHomeDelivery()) {
			deliveryMode = DeliveryType.DIALOG; // Mostrar diálogo con métodos de entrega posibles para elegir uno (dirección postal, tienda)
		} else if (this.deal.isStorePickup()) {
			deliveryMode = DeliveryType.TIENDA;
		} else if (this.deal.isHomeDelivery()) {
			deliveryMode = DeliveryType.ENVIO;
		} else {
			deliveryMode = DeliveryType.NONE;
		}
		// Inicializar controlador de descuentos
		discounts = new DiscountInfo();
		// Comprobar artículos mínimos a comprar...
		quantity = this.option.getMinimumQuantity();
		// A minimum of 0 means no minimum, so the quantity starts at 1. It is not rounded to the
		// option's increment.
		if (quantity == 0) {
			quantity = 1; // Como mínimo uno
		}
	}

	public Deal getDeal() {
		return deal;
	}

	/**
	 * Recibe el resultado de la última operación de compra.
	 * @param pendingAmount Importe total que queda pendiente
	 * @param quantity Nueva cantidad elegida (debe ser la misma que se hubiera seleccionado, sino no tiene validez)
	 */
	public void updateAmount(double pendingAmount, int quantity) {
		// A result for a different quantity is dropped, so a late reply after the user changes the
		// quantity cannot overwrite the amounts.
		if (this.quantity == quantity) {
			this.pendingAmount = pendingAmount;
			this.pendingCount = quantity;
		}
	}

	/**
	 * Establece el número de artículos a obtener.
	 * @param quantity Entero positivo con el número de artículos. No debe ser superior al stock disponible o al máximo permitido por oferta.
	 */
	public void setQuantity(int quantity) {
		// Not checked against getMinimumQuantity, getMaxQuantity or the increment. recalculate
		// uses the value as given.
		this.quantity = quantity;
	}

	/**
	 * Establece los datos de la tarjeta de crédito del usuario.
	 * @param deliveryInfo Tarjeta de crédito en formato del perfil de usuario
	 */
	public void setDeliveryInfo(CreditCard deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	/**
	 * Establece que el forma de envío elegida es como se indica ({@code deliveryMode}).
	 * @param mode Forma de envío que corresponde a la elegida por el usuario
	 */
	public void setDeliveryMode(DeliveryType mode) {
		deliveryMode = mode;
	}

	/**
	 * Establece la tienda de recogida indicada en {@code store} como seleccionada.
	 * @param store Tienda seleccionada por el usuario (puede ser {@code null} para limpiar la selección)
	 */
	public void setStore(PickupPoint store) {
		// The store is kept even when the mode changes. getStore hides it unless the mode is
		// TIENDA.
		this.store = store;
	}

	/**
	 * Devuelve el usuario seleccionado en el objeto {@link UserProfile}, con el que se está
	 * validando la compra.
	 * @return Usuario seleccionado
	 */
	public UserProfile getSelection() {
		return selection;
	}

	public PurchaseItem getPurchase() {
		return purchase;
	}

	public PurchaseOption getOption() {
		return option;
	}

	/**
	 * Devuelve si la oferta tiene varias opciones de compra disponibles.
	 * @return {@code true} si el recuento de opciones es mayor que 1
	 */
	public boolean hasMultipleOptions() {
		return option != null && deal.getOptions().size() > 1;
	}

	/** La fecha disponible está en la opción. */
	public LocalDate getAvailableDate() {
		return (option == null) ? null : option.getAvailableDate();
	}
	/**
	 * Devuelve el controlador de descuentos, para poder cargar o leer sus datos.
	 * @return Datos de descuentos aplicados actualmente
	 */
	public DiscountInfo getDiscounts() {
		return discounts;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Devuelve la opción elegida para el envío de la compra: tienda o dirección de usuario.
	 * @return Fórmula de envío elegida, {@link DeliveryType#NONE} si no se requiere seleccionar
	 * fórmula de envío
	 */
	public DeliveryType getDeliveryMode() {
		return deliveryMode;
	}

	/**
	 * Devuelve el punto de recogida seleccionado.
	 * @return Tienda seleccionada, o {@code null} si no se proporciona una
	 */
	public PickupPoint getStore() {
		PickupPoint storeToShow;
		switch (getDeliveryMode()) {
		case TIENDA:
			storeToShow = store;
			break;
		default:
			storeToShow = null;
		}
		return storeToShow;
	}

	public CreditCard getDeliveryInfo() {
		return deliveryInfo;
	}

	/**
	 * Devuelve el ahorro actual asociado a la compra.
	 * @return Importe del ahorro, ajustado por cantidad
	 */
	public double getBaseCost() {
		return baseCost;
	}

	/** Precio de venta actual considerando el número de artículos y descuentos aplicados */
	public double getSubtotal() {
		return subtotal;
	}

	/**
	 * Devuelve el total sin promociones de la compra.<br />
	 * Es esencialmente el subtotal que habría sin el porcentaje de descuento aplicado.
	 * <p>
	 * Operación: subtotal / (1 - %descuento/100)
	 * @return Subtotal a pagar, sin considerar créditos, código u otros descuentos
	 */
	public double getOriginalTotal() {
		// For example, subtotal 3 with discount 97 gives 3 / 0.03 = 100. A discount of 100 makes
		// the divisor 0, so the double result is infinite, or NaN when the subtotal is 0.
		return subtotal / (1 - (option.getDiscount() / 100));
	}

	/**
	 * Devuelve el ahorro debido al porcentaje de descuento.
	 * @return Diferencia entre el total sin promociones y el subtotal
	 */
	public double getSavings() {
		// With the figures above, 100 − 3 = 97.
		return getOriginalTotal() - this.subtotal;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	/**
	 * Importe pendiente.
	 * @return Importe pendiente
	 */
	public double getPendingAmount() {
		return pendingAmount;
	}

	/**
	 * Devuelve el importe total a pagar ahora.<br />
	 * Se calcula sumando el subtotal, el importe pendiente y los costes adicionales, y restando
	 * los descuentos.
	 * @return Importe total a pagar en la compra actual
	 */
	public double getFinalTotal() {
		// For example, 30 + 5 − 10 + 2 = 27. The result is not clamped at zero.
		double total = subtotal + pendingAmount - discounts.getDiscountAmount() + extraCost;
		return total;
	}

	/** Confirma si la compra está lista para ser confirmada o aún necesita más datos */
	public boolean isValid() {
		return valid;
	}

	/** Regenera todos los datos de costes a como corresponde a los datos de entrada actuales. */
	public void recalculate() {
		// pendingAmount is not reset here because it comes from updateAmount. It is only cleared
		// below for modes other than ENVIO.
		subtotal = 0;
		extraCost = 0;
		baseCost = 0;
		valid = true; // Se asume válida, y se va comprobando

		// Calcular subtotal antes de descuentos
		if (deal.getType() == ItemType.FLEX && purchase != null) {
			subtotal += purchase.getPackTotal();
			// getSavings reads subtotal, so this must come after the pack total is added.
			// Otherwise the savings are computed on 0.
			baseCost += getSavings();
		}
		if (deal.getType() != ItemType.FLEX) {
			// Precio de la opción por la cantidad elegida
			subtotal += quantity * option.getSalePrice();
			if (!deal.isHidePrice()) {
				baseCost += quantity * (option.getOriginalPrice() - option.getSalePrice());
			}
		}

		// Comprobar datos de envío
		switch (deliveryMode) {
		case TIENDA:
			pendingAmount = 0;
			pendingCount = 0;
			if (store == null) {
				valid = false;
			}
			break;
		case DIALOG:
			valid = false;
			pendingAmount = 0;
			pendingCount = 0;
			break;
		case ENVIO:
			if (ValueUtils.isEmptyString(selection.getShippingLabel())) {
				valid = false;
			}
			break;
		case NONE:
			pendingAmount = 0;
			pendingCount = 0;
			break;
		}

		// baseCost ends up as the percentage savings plus the credit or promotional discount.
		baseCost += discounts.getDiscountAmount();

		if (deal.getType() == ItemType.FLEX && purchase != null) {
			// FLEX loose items go to extraCost, not subtotal, so getOriginalTotal and getSavings
			// cover only the pack total.
			extraCost += purchase.getSingleTotal();
		}

		// A card is required in every delivery mode.
		if (deliveryInfo == null) {
			valid = false;
		}
	}
}
